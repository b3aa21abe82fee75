package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventLiveData
import javax.inject.Inject
import repository.ProfileRepository
import nu.veldezo.shared.data.network.Status

/**
 * Confirms an e-mail address: it is saved on the profile (PATCH profile), which has the server
 * send its validation mail again; [validated] reports the success once.
 */
@HiltViewModel
class EmailValidationViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    private val validatedData = EventLiveData<Boolean>()
    val validated: LiveData<Boolean> = validatedData

    /** A failed call is reported by the app's error channel; the screen stays. */
    suspend fun validate(email: String) {
        startLoading()
        val result = profileRepository.updateProfile(mapOf("email" to email.trim()))
        stopLoading()
        if (result.status == Status.SUCCESS) validatedData.value = true
    }
}
