package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.lifecycle.HiltViewModel
import events.SingleLiveEvent
import javax.inject.Inject
import ext.mirror
import kotlinx.coroutines.launch
import repository.ParticipantSource
import repository.ProfileRepository
import repository.RaceRepository

@HiltViewModel
class ShareResultViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantSource,
    private val raceRepository: RaceRepository
) : BaseViewModel() {
    val raceIdInput = MutableLiveData<Long>()
    /**
     * A new raceIdInput value swaps the source to that id.
     */
    @JvmField
    val participant = raceIdInput.switchMap { participantsRepository.getParticipant(it) }

    private val _shareEnabled = MutableLiveData<Boolean>()
    val shareEnabled: LiveData<Boolean> = _shareEnabled


    private val _selfieEnabled = MutableLiveData<Boolean>()
    val selfieEnabled = _selfieEnabled.mirror()

    /**
     * A non-null value from race starts a fetch by its raceId, and a new fetch starts each time it
     * emits. A null value passes -1 to getRace.
     */
    val race = participant.switchMap {
        if (it != null) {
            val raceId = it.raceId
            viewModelScope.launch { raceRepository.fetchRace(raceId) }
        }
        raceRepository.getRace(it?.raceId ?: -1)
    }

    /** The destination to open: the selfie screen, or the create-profile sheet first. */
    val event = SingleLiveEvent<Int>()

    // Sharing needs the participant and its race; a selfie is offered once the participant is known.
    private val raceObserver = Observer<Race?> { updateEnabled() }
    private val participantObserver = Observer<Participant?> { updateEnabled() }

    init {
        race.observeForever(raceObserver)
        participant.observeForever(participantObserver)
    }

    private fun updateEnabled() {
        _shareEnabled.value = participant.value != null && race.value != null
        _selfieEnabled.value = participant.value != null
    }

    override fun onCleared() {
        race.removeObserver(raceObserver)
        participant.removeObserver(participantObserver)
    }

    /**
     * The selfie button: opens the selfie screen when the profile has a connected start number,
     * otherwise the sheet that asks to create a profile or connect the start number.
     */
    fun onSelfieClick() {
        viewModelScope.launch { openSelfie() }
    }

    /** [onSelfieClick]'s work, run by ui.observers.ShareResultJob. */
    suspend fun openSelfie() {
        val profile = profileRepository.getProfileNow()
        event.value = if (profile?.participant != null) R.id.action_global_selfie else R.id.action_global_selfieCreateProfileBottomSheetFragment
    }
}
