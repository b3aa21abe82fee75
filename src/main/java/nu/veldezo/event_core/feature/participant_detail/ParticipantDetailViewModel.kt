package nu.veldezo.event_core.feature.participant_detail

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.ParticipantApi
import api.ProgramApi
import app.cache.ParticipantStatsCacheDao
import app.prefs.PreferenceStore
import base.BaseViewModel
import branding.EventBranding
import dagger.hilt.android.lifecycle.HiltViewModel
import entities.ParticipantStatsCacheEntity
import events.SingleLiveEvent
import ext.apiCall
import ext.putTypedValue
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.shared.data.network.Status
import repository.ParticipantsRepository
import repository.ProfileRepository
import statistics.ParticipantStatistics
import util.combineLatest

/**
 * The participant detail: the participant [participantId] of the event [eventId], whether it is
 * followed (and following or unfollowing it), its statistics (cached per participant), splits and
 * the program of its race.
 */
@HiltViewModel
class ParticipantDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val participantsRepository: ParticipantsRepository,
    private val participantApi: ParticipantApi,
    private val programApi: ProgramApi,
    private val statsCacheDao: ParticipantStatsCacheDao,
    profileRepository: ProfileRepository,
    @JvmField val analytics: AnalyticsSender,
) : BaseViewModel() {

    val participantId: Long = handle.get<Long>("participantId") ?: -1L

    val eventId: Long = handle.get<Long>("eventId") ?: -1L

    private val participantData = MutableLiveData<Participant>()

    /** The participant, once loaded. */
    @JvmField
    val participant: LiveData<Participant> = participantData

    /** True when the participant could not be loaded; the retry button loads it again. */
    val loadFailed = MutableLiveData(false)

    /** The participant's race state; it picks the during or the after part of the sheet. */
    val raceState: LiveData<RaceState> = participant.map { it.raceInfo.raceState }.distinctUntilChanged()

    /** Whether the follow part shows: participants can be followed in sport mode. */
    val canFollow: LiveData<Boolean> = participant.map { EventBranding.isSportMode() }

    /** Whether the participant is among the followed participants of the selected event. */
    val isFollowing: LiveData<Boolean> =
        participantsRepository.following().map { list -> list.any { it.id == participantId } }

    /** True while a follow or unfollow request runs. */
    val followLoading = MutableLiveData(false)

    /** Emitted when the participant can only be followed with its pin code. */
    val pinCodeRequired = SingleLiveEvent<Long>()

    /** The signed-in profile; "this is me" shows for a profile not linked to a participant. */
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    /** Emitted when the start-number info is asked for; the screen opens it (app/observers/ObserverDispatcher kind 11). */
    val startNumberInfo = SingleLiveEvent<Unit>()

    /** Emitted when "this is me" is tapped without a linked profile: a profile links the participant. */
    val claimEvent = SingleLiveEvent<Boolean>()

    private val statsItems = statsCacheDao.getStats(participantId).map { it?.stats.orEmpty() }

    /** The participant with its statistics. */
    val statistics: LiveData<Pair<Participant?, ParticipantStatistics?>> =
        combineLatest(participant, statsItems).map { (participant, items) ->
            participant to ParticipantStatistics(participant, items.orEmpty())
        }

    private val splitsData = MutableLiveData<List<SportSplits>>()

    /** The participant's split times, per sport. */
    val splits: LiveData<List<SportSplits>> = splitsData

    private val programData = MutableLiveData<List<TimetableItem>>()

    /** The program of the participant's race, with the participant's race state. */
    val timetable: LiveData<Pair<List<TimetableItem>, RaceState>> =
        combineLatest(programData, raceState).map { (program, state) -> program.orEmpty() to (state ?: RaceState.BEFORE) }

    init {
        viewModelScope.launch { loadParticipant() }
    }

    /** Loads the participant, then its statistics, splits and race program. */
    suspend fun loadParticipant() {
        startLoading()
        loadFailed.value = false
        val loaded = apiCall { participantApi.getParticipant(participantId, eventId) }.unwrap()
        if (loaded == null) {
            loadFailed.value = true
            stopLoading()
            return
        }
        participantData.value = loaded
        stopLoading()
        apiCall { participantApi.getParticipantStats(participantId, eventId) }.unwrap()?.let {
            statsCacheDao.insert(ParticipantStatsCacheEntity(participantId, it))
        }
        apiCall { participantApi.getSplits(participantId, eventId) }.unwrap()?.let { splitsData.value = it }
        apiCall { programApi.getProgram(loaded.raceId, eventId) }.unwrap()?.let { programData.value = it }
    }

    /**
     * Follows the participant, or unfollows it when it is followed. A private participant is only
     * followed with its pin code ([pinCodeRequired]).
     */
    fun toggleFollow() {
        val following = isFollowing.value == true
        viewModelScope.launch {
            followLoading.value = true
            val result = apiCall {
                if (following) participantApi.unfollowParticipant(participantId, eventId)
                else participantApi.followParticipant(participantId, eventId, emptyMap())
            }
            if (result.status == Status.SUCCESS) {
                participantsRepository.retrieveFollowing()
            } else if (result.error?.code == 403) {
                pinCodeRequired.value = participantId
            } else {
                unwrap(result)
            }
            followLoading.value = false
        }
    }

    /** "This is me": without a linked profile the user is asked to create one. */
    fun claimParticipant() {
        claimEvent.value = true
    }

    /**
     * Opens the ranking on this participant's race: the ranking list starts from the last viewed
     * ranking race.
     */
    fun selectParticipant(participantId: Long) {
        val raceId = participant.value?.takeIf { it.id == participantId }?.raceId ?: return
        val editor = PreferenceStore.defaultPreferences.edit()
        editor.putTypedValue("last_viewed_ranking_race" to raceId)
        editor.apply()
    }
}
