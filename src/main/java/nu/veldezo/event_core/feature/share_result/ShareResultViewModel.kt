package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.mirror
import kotlinx.coroutines.launch
import repository.ParticipantsRepository as ParticipantSource
import repository.ProfileRepository
import repository.RaceRepository

class ShareResultViewModel(
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantSource,
    private val raceRepository: RaceRepository
) : BaseViewModel() {
    val raceIdInput = MutableLiveData<Long>()
    /**
     * A new raceIdInput value swaps the source to that id.
     */
    val race = raceIdInput.switchMap { participantsRepository.getParticipant(it) }

    private val _shareEnabled = MutableLiveData<Boolean>()
    val shareEnabled: LiveData<Boolean> = _shareEnabled

    private val _loading = MutableLiveData<Boolean>()
    val loading = mirror(_loading)

    private val _selfieEnabled = MutableLiveData<Boolean>()
    val selfieEnabled = mirror(_selfieEnabled)

    /**
     * A non-null value from race starts a fetch by its raceId, and a new fetch starts each time it
     * emits. A null value passes -1 to getRace.
     */
    val participant = race.switchMap {
        if (it != null) {
            val raceId = it.raceId
            viewModelScope.launch { raceRepository.fetchRace(raceId) }
        }
        raceRepository.getRace(it?.raceId ?: -1)
    }
}
