package imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Gets an image for its screen: a photo from the camera or a picture from the gallery, or none
 * (reset). Each outcome goes to [onImage]. Made while its activity is created (it registers for
 * activity results).
 */
class ImagePicker(activity: ComponentActivity, private val onImage: (Uri?) -> Unit) {

    @JvmField
    val context: Context = activity

    /** Whether an image has been taken or picked (and not reset since). */
    @JvmField
    var hasImage = false

    private val takePicture = activity.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { deliver(save(it)) }
    }

    private val pickPicture = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { deliver(it) }
    }

    fun takePhoto() {
        takePicture.launch(null)
    }

    fun pickFromGallery() {
        pickPicture.launch("image/*")
    }

    fun reset() {
        deliver(null)
    }

    private fun deliver(uri: Uri?) {
        hasImage = uri != null
        onImage(uri)
    }

    /** The photo as a JPEG in the cache, so it can be shown and uploaded like a picked one. */
    private fun save(bitmap: Bitmap): Uri {
        val file = File(context.cacheDir, PHOTO_FILE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return Uri.fromFile(file)
    }

    private companion object {
        const val PHOTO_FILE = "image_picker_photo.jpg"
        const val JPEG_QUALITY = 90
    }
}
