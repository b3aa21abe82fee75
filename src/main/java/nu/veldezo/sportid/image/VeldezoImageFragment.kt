package nu.veldezo.sportid.image

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.FragmentVeldezoImageBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding

/** The profile image screen in the Veldezo look: the avatar over a camera circle, a preview, save, reset and skip. */
@AndroidEntryPoint(Fragment::class)
class VeldezoImageFragment : Hilt_VeldezoImageFragment(R.layout.fragment_veldezo_image) {

    val binding by viewBinding(FragmentVeldezoImageBinding::bind)

    val viewModel: ImageViewModel by activityViewModels()

    /** The texts of the screen. */
    val type: ImageViewModel.Type get() = viewModel.type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.reset.setOnClickListener { (activity as? ImageActivity)?.imagePicker?.reset() }
        binding.skip.setOnClickListener { viewModel.skip() }
    }

    companion object
}
