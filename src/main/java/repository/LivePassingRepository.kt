package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.LivePassingApi
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.LivePassing
import resource.Resource

/** The last passings of the followed participants of the selected event ([livePassingDao]). */
@Singleton
class LivePassingRepository @Inject constructor(
    private val livePassingApi: LivePassingApi,
    participantsRepository: ParticipantsRepository,
) {
    val livePassingDao = LivePassingDao(participantsRepository.participantDao)

    /** Loads the last passing of each followed participant of the selected event. */
    suspend fun retrievePassings(): Resource<List<LivePassing>> {
        val result = apiCall { livePassingApi.getFollowedLivePassings(selectedEventId()) }
        result.data?.let { livePassingDao.save(it) }
        return result
    }
}

/** The last passing of each followed participant, as last loaded. */
class LivePassingDao(private val participantDao: ParticipantDao) {
    private val passings = LiveDataCache<Unit, List<LivePassing>>()

    /** The last passings of the participants in the race [raceId]. */
    fun getCurrentLivePassing(raceId: Long): LiveData<List<LivePassing>> = passings.get(Unit).map { list ->
        list.filter { participantDao.participantNow(it.participantId)?.raceId == raceId }
    }

    fun save(list: List<LivePassing>) = passings.put(Unit, list)
}
