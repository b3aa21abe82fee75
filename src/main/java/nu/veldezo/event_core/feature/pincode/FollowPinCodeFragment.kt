package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import kotlinx.coroutines.launch
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import theme.ColorStatusTints
import kotlin.reflect.KProperty

/**
 * Follow a private participant by its pin code: the keypad fills four dots and the fourth digit
 * sends the code; a wrong code shakes the dots. The participant's QR code can be scanned instead.
 */
@AndroidEntryPoint(Fragment::class)
class FollowPinCodeFragment : Hilt_FollowPinCodeFragment(R.layout.fragment_follow_pin_code) {

    val binding by viewBinding(FragmentFollowPinCodeBinding::bind)

    val viewModel: FollowPinCodeViewModel by viewModels()

    /** Same as [viewModel]. */
    val followPinCodeViewModel: FollowPinCodeViewModel
        get() = viewModel

    val navController by lazyNavController()

    /** The shake of the pin dots after a wrong code. */
    lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.follow_pin_shake)
        binding.loadingIndicator.indeterminateTintList = ColorStatusTints.tintList()

        binding.back.setOnClickListener { navController.navigateUp() }
        binding.keyboard.buttonScanQr.setOnClickListener {
            navigateTo(R.id.action_followPinCodeFragment_to_scanQrFragment, navController)
        }
        binding.keyboard.buttonDelete.setOnClickListener { viewModel.removeDigit() }
        (0..9).map { binding.keyboard.grid.findViewWithTag<TextView>("digit$it") }.forEach { digitView ->
            digitView.setOnClickListener { viewModel.addDigit(Integer.parseInt(digitView.text.toString())) }
        }
        binding.submitButton.setOnClickListener { viewModel.submitPinCode() }

        viewModel.resultLiveData.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant.name()
            binding.initials.text = participant.initials()
        }

        viewModel.pinLiveData.observe(viewLifecycleOwner) { pin ->
            // The first pin.length dots are filled.
            binding.pinIndicator.container.children.forEachIndexed { index, child ->
                if (child is ImageView) {
                    child.setImageResource(if (index < pin.length) R.drawable.pin_input_filled else R.drawable.pin_input_empty)
                }
            }
            // The last digit sends the code.
            if (pin.length == FollowPinCodeViewModel.PIN_LENGTH && viewModel.resultLiveData.value != null) {
                viewModel.viewModelScope.launch { viewModel.submit(pin) }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { binding.loadingOverlay.isVisible = it }
        viewModel.error.observe(viewLifecycleOwner) { binding.pinLayout.root.startAnimation(animation) }
        viewModel.followedParticipant.observe(viewLifecycleOwner) { followParticipant(it.id) }
    }

    /**
     * The participant [participantId] is followed: the screen that asked for the pin code gets it
     * as the result [REQUEST_FOLLOW_PIN_CODE] and this screen closes.
     */
    fun followParticipant(participantId: Long) {
        setFragmentResult(REQUEST_FOLLOW_PIN_CODE, bundleOf(EXTRA_PARTICIPANT_ID to participantId))
        navController.popBackStack()
    }

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(FollowPinCodeFragment::binding)

        const val REQUEST_FOLLOW_PIN_CODE = "request_follow_pin_code"
        const val EXTRA_PARTICIPANT_ID = "extra_participant_id"
    }
}
