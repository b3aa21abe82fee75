package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import config.ColorStatusTints
import dagger.hilt.android.AndroidEntryPoint
import ext.observe as observeEvent
import ext.textChanges
import ext.viewBinding
import listener.StartNumberTextListener
import nu.veldezo.event_core.data.model.BaseState
import app.ui.binding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel

@AndroidEntryPoint
class ProfileSetupStartNumberFragment :
    Hilt_ProfileSetupStartNumberFragment() {
    private val binding: FragmentProfileSetupStartNumberBinding by viewBinding(
        FragmentProfileSetupStartNumberBinding::bind,
    )

    /**
     * This is scoped to the profileSetup nav graph, so all setup pages share one instance and its
     * page counter.
     */
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    private val startNumberViewModel: ProfileStartNumberViewModel by viewModels()

    private lateinit var shakeAnimation: Animation

    private val pageNumber: Int by lazy {
        // The value is -1 when no arguments are set, so the title then reads "-1. …".
        arguments?.getInt("extra_page_number") ?: -1
    }

    private val isLastPage: Boolean by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        // Set title
        binding.title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_start_number_title))

        // Text change listener for the start number
        binding.startNumberLayout.startNumberInput.textChanges(StartNumberTextListener(this))

        // Connect button
        binding.connectButton.setOnClickListener { startNumberViewModel.connect() }

        // Skip button
        binding.skipButton.setTextColor(ColorStatusTints.tintColor())
        // Skip moves to the next page without connecting.
        binding.skipButton.setOnClickListener { setupViewModel.advancePage() }

        // Observe
        startNumberViewModel.clearEventData.observeEvent(viewLifecycleOwner) {
            // A null text leaves the field empty.
            binding.startNumberLayout.startNumberInput.text = null
        }

        startNumberViewModel.startNumberData.observe(viewLifecycleOwner) {
            // Writes only when the text differs, because setText fires the text-change listeners
            // again and moves the cursor, so echoing the same value back would loop through input
            // handling.
            if (binding.startNumberLayout.startNumberInput.text.toString() != it.startNumber) binding.startNumberLayout.startNumberInput.setText(
                it.startNumber
            )
        }

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }

        startNumberViewModel.stateData.observe(viewLifecycleOwner) {
            binding.connectButton.isLoading = it == BaseState.State.LOADING
            // This reads the input's enabled state when the state arrives. A later
            // isInputEnabledData change does not update the skip button until the next state.
            binding.skipButton.isVisible = !binding.startNumberLayout.startNumberInput.isEnabled
        }

        startNumberViewModel.isInputEnabledData.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.isEnabled = it
        }
    }

    companion object
}
