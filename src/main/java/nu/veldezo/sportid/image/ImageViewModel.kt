package nu.veldezo.sportid.image

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventLiveData
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileRepository

/**
 * The profile image screen (shared by ImageActivity and its fragment): the chosen image, the
 * choice of how to get one (camera, gallery, reset), and its upload to the profile.
 */
@HiltViewModel
class ImageViewModel @Inject constructor(
    private val application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    /** The texts of the screen, before and after an image is chosen. */
    data class Type(
        val title: String,
        val selectedTitle: String,
        val description: String,
        val selectedDescription: String,
    )

    val type = Type(
        application.getString(R.string.sportid_image_title),
        application.getString(R.string.sportid_image_selected_title),
        application.getString(R.string.sportid_image_description),
        application.getString(R.string.sportid_image_selected_description),
    )

    /** The chosen image; null before one is chosen or after a reset. */
    @JvmField
    val image = MutableLiveData<Uri?>(null)

    /** True while the image is being uploaded. */
    @JvmField
    val uploading = MutableLiveData(false)

    @JvmField
    val isUploading = uploading

    /** The image was tapped: the choice of camera, gallery or reset opens. */
    @JvmField
    val imageClicked = EventLiveData<Boolean>()

    /** A photo is to be taken with the camera. */
    @JvmField
    val takeImageRequested = EventLiveData<Boolean>()

    /** A picture is to be picked from the gallery. */
    @JvmField
    val pickImageRequested = EventLiveData<Boolean>()

    /** The chosen image is to be saved (uploaded). */
    @JvmField
    val saveRequested = EventLiveData<Boolean>()

    /** The upload went through (true): the screen ends. */
    @JvmField
    val imageSaved = EventLiveData<Boolean>()

    /** The screen is left without an image. */
    @JvmField
    val skipped = EventLiveData<Boolean>()

    fun setImage(uri: Uri?) {
        image.value = uri
    }

    fun onImageClick() {
        imageClicked.value = true
    }

    fun selectImage() {
        imageClicked.value = true
    }

    fun onTakeImage() {
        takeImageRequested.value = true
    }

    fun onPickImage() {
        pickImageRequested.value = true
    }

    /** The screen's button: with an image it is saved, without one the screen is skipped. */
    fun onButtonClick() {
        if (image.value == null) skip() else saveImage()
    }

    fun skip() {
        skipped.value = true
    }

    /** Uploads the chosen image as the profile image (JPEG); nothing while an upload runs. */
    fun saveImage() {
        val uri = image.value ?: return
        if (uploading.value == true) return
        viewModelScope.launch {
            uploading.value = true
            val bytes = withContext(Dispatchers.IO) {
                application.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            }
            val uploaded = bytes?.let { profileRepository.uploadAvatar(it).unwrap() }
            uploading.value = false
            if (uploaded != null) imageSaved.value = true
        }
    }
}
