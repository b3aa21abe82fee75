package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.MutableLiveData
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

    /**
     * PIN state
     */
    var pinCode: String? = null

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

}
