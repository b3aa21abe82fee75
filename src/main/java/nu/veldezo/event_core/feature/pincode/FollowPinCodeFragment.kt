package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import app.clicks.ClickDispatcher
import app.listeners.RegisterActionClickListener
import app.observer.ChangeObserver
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import theme.ColorStatusTints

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

        binding.back.setOnClickListener(ClickHandler(this, 8))
        binding.keyboard.buttonScanQr.setOnClickListener(ClickRouter(this, 7))
        binding.keyboard.buttonDelete.setOnClickListener { viewModel.removeDigit() }
        (0..9).map { binding.keyboard.grid.findViewWithTag<TextView>("digit$it") }.forEach { digitView ->
            digitView.setOnClickListener(RegisterActionClickListener(this, digitView, 6))
        }
        binding.submitButton.setOnClickListener(ClickDispatcher(this, 6))

        viewModel.resultLiveData.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant.name()
            binding.initials.text = participant.initials()
        }

        // The dots fill with the digits typed; the fourth sends the code.
        viewModel.pinLiveData.observe(viewLifecycleOwner, ChangeObserver(this, 10))
        viewModel.loading.observe(viewLifecycleOwner, DispatchingObserver(this, 10))
        viewModel.error.observe(viewLifecycleOwner, ScreenStateObserver(this, 11))
        viewModel.followedParticipant.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 11))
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

        const val REQUEST_FOLLOW_PIN_CODE = "request_follow_pin_code"
        const val EXTRA_PARTICIPANT_ID = "extra_participant_id"
    }
}
