package nu.veldezo.event_core.feature.profile.setup

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventLiveData
import ext.unwrap
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Profile
import repository.ProfileRepository

/**
 * The profile image page of the setup: the picked image, the texts that follow it, and the upload.
 * Before an image is picked the page offers to pick one; with an image it shows it and
 * offers to save it and go on.
 */
@HiltViewModel
class ProfileSetupImageViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    /** The signed-in profile: its name greets the user once an image is picked. */
    @JvmField
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    /** The picked image, null until one is picked. */
    val image = MutableLiveData<Bitmap?>()

    /** Where the picked image came from (a content URI, or "camera"); null until one is picked. */
    @JvmField
    val imagePath = MutableLiveData<String?>()

    /** [imagePath] for the Java callers that read it as a getter (app/bindings/FragmentObserver). */
    fun getImagePath(): MutableLiveData<String?> = imagePath

    /** Opens the choice between camera and gallery. */
    val pickImageEvent = EventLiveData<Boolean>()

    /** Takes a photo with the camera. */
    val takeImageEvent = EventLiveData<Boolean>()

    /** Goes on with the picked image: uploads it. */
    val nextEvent = EventLiveData<Boolean>()

    /** The upload is done: the setup goes on. */
    val done = EventLiveData<Boolean>()

    /** The title, a string with the user's name (%1$s) once an image is picked. */
    val title: LiveData<Int> = imagePath.map {
        if (it == null) R.string.profile_setup_image_title else R.string.profile_setup_image_selected_title
    }

    /** The description, a string with the app's name (%1$s). */
    val description: LiveData<Int> = imagePath.map {
        if (it == null) R.string.profile_setup_image_description else R.string.profile_setup_image_selected_description
    }

    /** The label of the button that picks an image. */
    val actionText: LiveData<Int> = imagePath.map {
        if (it == null) R.string.profile_setup_image_pick else R.string.profile_setup_image_change
    }

    /** The label of the button that goes on. */
    val continueText: LiveData<Int> = imagePath.map {
        if (it == null) R.string.profile_setup_image_pick else R.string.profile_setup_image_save
    }

    init {
        imagePath.value = null
    }

    fun setImage(bitmap: Bitmap, path: String) {
        image.value = bitmap
        imagePath.value = path
    }

    /** Goes on ([nextEvent], once an image is picked): uploads it first. */
    fun onContinueClick() {
        val picked = image.value ?: return
        viewModelScope.launch {
            startLoading()
            val bytes = withContext(Dispatchers.Default) {
                ByteArrayOutputStream().also { picked.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
            }
            val uploaded = profileRepository.uploadAvatar(bytes).unwrap()
            stopLoading()
            if (uploaded != null) done.value = true
        }
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
