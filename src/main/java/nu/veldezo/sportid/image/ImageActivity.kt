package nu.veldezo.sportid.image

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.bindings.FragmentObserver
import dagger.hilt.android.AndroidEntryPoint
import com.mylaps.eventapp.granfondohincapieseries.R
import imagepicker.ImagePicker
import nu.veldezo.sportid.customizationOf
import observers.ObserverDispatcher
import nu.veldezo.sportid.showAccountScreen
import register.RegisterCustomization
import ui.observers.ResultObserver

/**
 * The profile image screen of the account flow: a Material or a Veldezo fragment (as
 * "extra_customization" says) on one [ImageViewModel]. Ends with RESULT_OK and the e-mail it was
 * launched with ("extra_email").
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ImageActivity : Hilt_ImageActivity() {

    val viewModel: ImageViewModel by viewModels()

    /** Takes or picks the image; registered while the activity is created. */
    @JvmField
    val imagePicker = ImagePicker(this) { viewModel.setImage(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sportid)
        showAccountScreen(if (customizationOf(intent) == RegisterCustomization.MATERIAL) MaterialImageFragment::class.java else VeldezoImageFragment::class.java)
        imagePicker.hasImage = viewModel.image.value != null
        viewModel.takeImageRequested.observe(this) { imagePicker.takePhoto() }
        viewModel.pickImageRequested.observe(this) { imagePicker.pickFromGallery() }
        viewModel.saveRequested.observe(this) { viewModel.saveImage() }
        viewModel.imageClicked.observe(this, ObserverDispatcher(this, 5))
        viewModel.imageSaved.observe(this, ResultObserver(this, 3))
        viewModel.skipped.observe(this, FragmentObserver(this, 22))
    }
}
