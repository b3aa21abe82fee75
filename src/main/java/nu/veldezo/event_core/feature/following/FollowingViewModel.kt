package nu.veldezo.event_core.feature.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.debounce
import following.FollowingAnalytics
import app.following.loadFollowing
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantSource

@HiltViewModel
class FollowingViewModel @Inject constructor(
    val participantsRepository: ParticipantSource,
    val analytics: FollowingAnalytics,
) : BaseViewModel() {

    /** [loading] under the name the screen uses. */
    val isLoading: LiveData<Boolean> get() = loading

    /**
     * A [LiveData] of the followed participants
     */
    val participants: LiveData<List<Participant>> = participantsRepository.following()

    /**
     * [participants] gathered in a [MediatorLiveData] and debounced by 300 ms
     */
    val debouncedParticipants = MediatorLiveData<List<Participant>>().apply {
        // The list only grows: earlier entries are kept, and new entries are appended only when
        // their id is not already present.
        addSource(participants) { participantEntities ->
            val participantIdList = this.value?.map { it.id }
            // With no previous value, every incoming participant is kept. Example: value [1, 2]
            // plus incoming [2, 3] gives [1, 2, 3].
            val newParticipantsList = participantEntities.filter { it.id != participantIdList?.find { id -> id == it.id } }

            val newList = (this.value ?: emptyList()).plus(newParticipantsList)
                .map { kept -> participantEntities.find { it.id == kept.id } ?: kept }
            // An entry with an existing id is replaced by the incoming one, so later changes are picked
            // up here.
            value = newList
        }
    }.debounce(viewModelScope, 300L)

    /** The action of app/clicks/ClickDispatcher kind 3: reloads the followed participants, as a swipe to refresh does. */
    fun onActionClicked() {
        viewModelScope.launch { loadFollowing(this@FollowingViewModel) }
    }
}
