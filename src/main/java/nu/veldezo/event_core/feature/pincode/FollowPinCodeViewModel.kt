package nu.veldezo.event_core.feature.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ParticipantApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.SingleLiveEvent
import ext.apiCall
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Status
import repository.ParticipantsRepository

/**
 * Follow a private participant with its pin code: the four digits typed so far ([pinLiveData]);
 * once the participant ([resultLiveData]) is loaded, four digits are sent with the follow request.
 * A wrong pin emits [error] and clears the digits; the right one emits [followedParticipant].
 */
@HiltViewModel
class FollowPinCodeViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val participantsRepository: ParticipantsRepository,
    private val participantApi: ParticipantApi,
) : BaseViewModel() {

    val participantId: Long = handle.get<Long>("participantId") ?: -1L

    val eventId: Long = handle.get<Long>("eventId") ?: -1L

    /** The digits typed so far, at most [PIN_LENGTH]. */
    @JvmField
    val pinLiveData = MutableLiveData("")

    /** The participant to follow; no pin is sent before it is loaded. */
    @JvmField
    val resultLiveData: LiveData<Participant> = participantsRepository.getParticipant(participantId)

    /** Emitted when the pin code was not accepted. */
    val error = SingleLiveEvent<Boolean>()

    /** Emitted with the participant once it is followed. */
    val followedParticipant = SingleLiveEvent<Participant>()

    fun addDigit(digit: Int) {
        val pin = pinLiveData.value.orEmpty()
        if (pin.length < PIN_LENGTH) pinLiveData.value = pin + digit
    }

    fun removeDigit() {
        pinLiveData.value = pinLiveData.value.orEmpty().dropLast(1)
    }

    /** Sends the typed pin code, when all its digits are typed. */
    fun submitPinCode() {
        val pin = pinLiveData.value.orEmpty()
        if (pin.length == PIN_LENGTH && resultLiveData.value != null) {
            viewModelScope.launch { submit(pin) }
        }
    }

    /** Follows the participant with [pin]; the followed participants are loaded again after it. */
    suspend fun submit(pin: String) {
        startLoading()
        val result = apiCall { participantApi.followParticipant(participantId, eventId, mapOf("pin" to pin)) }
        if (result.status == Status.SUCCESS && result.data != null) {
            participantsRepository.retrieveFollowing()
            stopLoading()
            followedParticipant.value = result.data
        } else {
            stopLoading()
            pinLiveData.value = ""
            error.value = true
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
