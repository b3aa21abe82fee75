package nu.veldezo.sportid.image

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.click.ClickHandler2
import app.clicks.ClickDispatcher
import app.observer.FragmentClickListener
import app.observers.ClickRouter
import app.ui.binding.FragmentVeldezoImageBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import observers.ObserverDispatcher

/** The profile image screen in the Veldezo look: the avatar over a camera circle, a preview, save, reset and skip. */
@AndroidEntryPoint(Fragment::class)
class VeldezoImageFragment : Hilt_VeldezoImageFragment(R.layout.fragment_veldezo_image) {

    val binding by viewBinding(FragmentVeldezoImageBinding::bind)

    val viewModel: ImageViewModel by activityViewModels()

    /** The texts of the screen. */
    val type: ImageViewModel.Type get() = viewModel.type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.reset.setOnClickListener { (activity as? ImageActivity)?.imagePicker?.reset() }
        // Without an image the button leaves the screen (ClickRouter kind 26: onButtonClick).
        binding.skip.setOnClickListener(ClickRouter(this, 26))
        FragmentClickListener(this, 25).let { binding.circleBackground.setOnClickListener(it); binding.avatar.setOnClickListener(it) }
        binding.cameraIcon.setOnClickListener(ClickHandler2(this, 16))
        binding.selectAndStartButton.setOnClickListener(ClickDispatcher(this, 22))
        viewModel.image.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
    }

    companion object
}
