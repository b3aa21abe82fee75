package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.EventLiveData
import ext.unwrap
import kotlinx.coroutines.launch
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.mirror
import javax.inject.Inject
import repository.ProfileRepository

@HiltViewModel
class SettingsPinCodeViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    private val pinCodeMutable = MutableLiveData("")

    /** The digits typed so far, at most four. */
    val pinCodeData: LiveData<String> = pinCodeMutable

    /**
     * PIN state
     */
    var pinCode: String?
        get() = pinCodeMutable.value
        set(value) {
            pinCodeMutable.value = value.orEmpty().take(PIN_LENGTH)
        }

    /** The pin of the first entry, waiting for the same pin again; null before it. */
    private var firstEntry: String? = null

    /** A pin was refused: the dots shake. */
    val error = EventLiveData<Boolean>()

    /** The text under the dots after a refused pin (a string resource); null for none. */
    val message = MutableLiveData<Int?>()

    /** The pin is set: the screen closes. */
    val dismissEvent = EventLiveData<Boolean>()

    /** The screen closes without a pin set. */
    val closeDialogEvent = EventLiveData<Boolean>()

    /**
     * LiveData for loading state.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading = _isLoading.mirror()

    /**
     * LiveData for status.
     */
    private val _status = MutableLiveData<Int>(R.string.settings_pin_code_status_first_entry)
    /**
     * Holds a string resource id, starting at the first-entry prompt.
     */
    val status = _status


    /** Submits the pin typed so far (four digits). */
    fun submitPinCode() {
        val pin = pinCode.orEmpty()
        viewModelScope.launch { submitPinCode(pin) }
    }

    /**
     * The first entry of four digits asks for the same pin again; the second sets the pin of the
     * profile's participant in the selected event, which others use to follow it. Two different
     * entries start over.
     */
    suspend fun submitPinCode(pin: String) {
        if (pin.length != PIN_LENGTH) return
        val first = firstEntry
        if (first == null) {
            firstEntry = pin
            pinCode = null
            message.value = null
            _status.value = R.string.settings_pin_code_status_second_entry
            return
        }
        if (first != pin) {
            restart(R.string.settings_pin_code_error_mismatch)
            return
        }
        _isLoading.value = true
        val saved = profileRepository.updateEventSettings(mapOf("pin_code" to pin)).unwrap()
        _isLoading.value = false
        if (saved != null) dismissEvent.value = true else restart(R.string.settings_pin_code_error_not_saved)
    }

    private fun restart(messageRes: Int) {
        firstEntry = null
        pinCode = null
        message.value = messageRes
        _status.value = R.string.settings_pin_code_status_first_entry
        error.value = true
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
