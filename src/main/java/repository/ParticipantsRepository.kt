package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import api.ParticipantApi
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.network.Status
import resource.Resource

/**
 * The participants: search and paging, each participant by id ([participantDao]), the followed
 * participants of the selected event, and the start passing of one's own race. Imported as
 * ParticipantSource by most view models.
 */
@Singleton
class ParticipantsRepository @Inject constructor(
    private val participantApi: ParticipantApi,
) {
    val participantDao = ParticipantDao()

    /** The followed participants of the selected event, as last loaded. */
    fun following(): LiveData<List<Participant>> = participantDao.following(selectedEventId())

    /** Same as [following]: the participants the timeline shows. */
    fun participants(): LiveData<List<Participant>> = following()

    /**
     * Loads the followed participants of the selected event; without [refresh] only when they
     * were not loaded yet.
     */
    suspend fun loadParticipants(refresh: Boolean): Resource<List<Participant>> {
        val loaded = participantDao.followingNow(selectedEventId())
        if (!refresh && loaded != null) return Resource(Status.SUCCESS, loaded, null)
        return retrieveFollowing()
    }

    /** Loads the followed participants of the selected event. */
    suspend fun retrieveFollowing(): Resource<List<Participant>> {
        val eventId = selectedEventId()
        val result = apiCall { participantApi.getFollowing(eventId, "race").participants }
        result.data?.let { participantDao.saveFollowing(eventId, it) }
        return result
    }

    /** Same as [retrieveFollowing]. */
    suspend fun getFollowing(): Resource<List<Participant>> = retrieveFollowing()

    /** Same as [retrieveFollowing]: the live state of the followed participants. */
    suspend fun poll(): Resource<List<Participant>> = retrieveFollowing()

    /** The followed participants of the event (loaded, not kept as the selected event's). */
    suspend fun getParticipants(eventId: Long): Resource<List<Participant>> {
        val result = apiCall { participantApi.getFollowing(eventId, "race").participants }
        result.data?.let { participantDao.save(it) }
        return result
    }

    /**
     * The participant, loaded from the API while observed: the stored participant first, then
     * the loaded one. An unknown id (-1) loads nothing.
     */
    fun getParticipant(participantId: Long): LiveData<Participant> = liveData {
        emitSource(participantDao.participant(participantId))
        if (participantId != -1L) {
            apiCall { participantApi.getParticipant(participantId, selectedEventId()) }.unwrap()?.let {
                participantDao.save(listOf(it))
            }
        }
    }

    /** Same as [getParticipant]. */
    fun participantById(participantId: Long): LiveData<Participant> = getParticipant(participantId)

    /** The participants of the selected event that match [query], in the race [raceId] if given. */
    suspend fun search(query: String = "", raceId: Long? = null): Resource<PagedCollection<Participant>> {
        val result = apiCall { participantApi.searchParticipants(selectedEventId(), query, raceId) }
        result.data?.let { participantDao.save(it.items) }
        return result
    }

    /** The page of participants at [url] (a next or previous link). */
    suspend fun participantsPage(url: String): PagedCollection<Participant> =
        participantApi.getParticipantsByUrl(url).also { participantDao.save(it.items) }

    /** Sends the start passing of the participant in the selected event; 409 when started already. */
    suspend fun startPassingRequest(participantId: Long, body: Map<String, Any>): Resource<Unit> =
        apiCall { participantApi.startParticipant(participantId, selectedEventId(), body) }

    /** Sends the finish (stop) passing of the participant in the selected event. */
    suspend fun stopPassingRequest(participantId: Long, body: Map<String, Any>): Resource<Unit> =
        apiCall { participantApi.stopParticipant(participantId, selectedEventId(), body) }
}

/** The participants loaded so far, by id, and the followed participants of each event. */
class ParticipantDao {
    private val participants = LiveDataCache<Long, Participant>()
    private val following = LiveDataCache<Long, List<Participant>>()
    private val allFollowing = LiveDataCache<Unit, List<Participant>>()

    fun participant(participantId: Long): LiveData<Participant> = participants.get(participantId)

    fun participantNow(participantId: Long): Participant? = participants.value(participantId)

    fun following(eventId: Long): LiveData<List<Participant>> = following.get(eventId)

    fun followingNow(eventId: Long): List<Participant>? = following.value(eventId)

    /** The followed participants in the race [raceId], shown on its live map. */
    fun participantPois(raceId: Long): LiveData<List<Participant>> =
        allFollowing.get(Unit).map { list -> list.filter { it.raceId == raceId } }

    fun save(list: List<Participant>) = list.forEach { participants.put(it.id, it) }

    fun saveFollowing(eventId: Long, list: List<Participant>) {
        save(list)
        following.put(eventId, list)
        allFollowing.put(Unit, following.values().flatten())
    }
}

/** [ParticipantsRepository] under the name most view models import it by. */
typealias ParticipantSource = ParticipantsRepository
