/*
 * Builds the Material profile image screen on the ImageViewModel of the host activity, so what it
 * sets is seen by ImageActivity's own observers. Clicks go either straight to the view model and
 * the activity's image picker or to listener objects built with this fragment and a number; the
 * image and the upload flag are observed only for the view's lifetime.
 */
package nu.veldezo.sportid.image

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.clicks.ClickDispatcher
import app.observer.FragmentClickListener
import app.ui.binding.FragmentMaterialImageBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import ui.observers.ResultObserver

/** The profile image screen in the Material look: the image in a circle, save, reset and skip. */
@AndroidEntryPoint(Fragment::class)
class MaterialImageFragment : Hilt_MaterialImageFragment(R.layout.fragment_material_image) {

    val binding by viewBinding(FragmentMaterialImageBinding::bind)

    val viewModel: ImageViewModel by activityViewModels()

    /** The texts of the screen. */
    val type: ImageViewModel.Type get() = viewModel.type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset goes to the activity's image picker, not to the view model; under any other host
        // activity the as? cast gives null and the click does nothing.
        binding.reset.setOnClickListener { (activity as? ImageActivity)?.imagePicker?.reset() }
        binding.skip.setOnClickListener { viewModel.skip() }
        binding.image.setOnClickListener(ClickHandler(this, 22))
        binding.circleContainer.setOnClickListener(FragmentClickListener(this, 24))
        binding.selectAndStartButton.setOnClickListener(ClickDispatcher(this, 21))
        viewModel.image.observe(viewLifecycleOwner, ResultObserver(this, 4))
        viewModel.uploading.observe(viewLifecycleOwner, FragmentObserver(this, 23))
    }
}
