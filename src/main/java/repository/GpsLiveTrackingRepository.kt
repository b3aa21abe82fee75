package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** One's own GPS tracking ([gpsTrackingDao]). */
@Singleton
class GpsLiveTrackingRepository @Inject constructor() {
    val gpsTrackingDao = GpsTrackingDao()
}

/** The running GPS tracking: the id of the participant being tracked, null while none runs. */
class GpsTrackingDao {
    private val activeParticipantId = MutableLiveData<Long?>(null)

    /** The tracked participant's id while tracking runs, else null. */
    fun isFlowActive(): LiveData<Long?> = activeParticipantId

    /** Set by the tracking service when it starts (the participant's id) and stops (null). */
    fun setFlowActive(participantId: Long?) {
        activeParticipantId.postValue(participantId)
    }
}
