package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.LivePassingApi
import ext.apiCall
import extensions.combinePair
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

    /** The last passings of the followed participants in the race [raceId], again when either changes. */
    fun getCurrentLivePassing(raceId: Long): LiveData<List<LivePassing>> =
        combinePair(passings.get(Unit), participantDao.participantPois(raceId)).map { (list, racers) ->
            val ids = racers.orEmpty().map { it.id }
            list.orEmpty().filter { it.participantId in ids }
        }

    fun save(list: List<LivePassing>) = passings.put(Unit, list)
}
