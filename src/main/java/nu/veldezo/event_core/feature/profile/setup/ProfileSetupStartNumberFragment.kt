package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.observer.ScreenStateObserver
import app.bindings.FragmentObserver
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import theme.ColorStatusTints
import ext.observe as observeEvent
import ext.textChanges
import ext.viewBinding
import listener.StartNumberTextListener
import app.ui.binding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.UiState

class ProfileSetupStartNumberFragment :
    Hilt_ProfileSetupStartNumberFragment() {
    val binding: FragmentProfileSetupStartNumberBinding by viewBinding(
        FragmentProfileSetupStartNumberBinding::bind,
    )

    /**
     * This is scoped to the profileSetup nav graph, so all setup pages share one instance and its
     * page counter.
     */
    val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    val startNumberViewModel: ProfileStartNumberViewModel by viewModels()

    /** [startNumberViewModel] as the merged click listener reads it (FragmentClickListener kind 10). */
    val viewModel: ProfileStartNumberViewModel get() = startNumberViewModel

    /** The typed start number. */
    val startNumber: String get() = binding.startNumberLayout.startNumberInput.text.toString()
    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var shakeAnimation: Animation

    /** The shake animation, for the listener glue. */
    lateinit var animation: Animation

    private val pageNumber: Int by lazy {
        // The value is -1 when no arguments are set, so the title then reads "-1. …".
        arguments?.getInt("extra_page_number") ?: -1
    }

    val isLastPage: Boolean by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        animation = shakeAnimation

        // Set title
        binding.title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_start_number_title))

        // Text change listener for the start number
        binding.startNumberLayout.startNumberInput.textChanges(StartNumberTextListener(this))

        // Connect button
        // Connect links the typed number; once it is linked the same button goes on (Next, or
        // Finish on the last page).
        binding.connectButton.setOnClickListener { startNumberViewModel.connect() }
        startNumberViewModel.finishEventData.observe(viewLifecycleOwner) { setupViewModel.submit(isLastPage) }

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
            if (binding.startNumberLayout.startNumberInput.text.toString() != it) binding.startNumberLayout.startNumberInput.setText(
                it
            )
        }
        // Shrinks the text past four digits; an edit hides the earlier check.
        startNumberViewModel.startNumberData.observe(viewLifecycleOwner, FragmentObserver(this, 9))
        // A rejected number (409, 422) is cleared, and the card shakes.
        startNumberViewModel.clearEventData.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }

        startNumberViewModel.stateData.observe(viewLifecycleOwner) {
            binding.connectButton.isLoading = it is UiState.Loading
        }
        // Texts and status icon of each state; its title is numbered from the setup's step, so it
        // is shown again when the step changes.
        val stateObserver = ScreenStateObserver(this, 13)
        startNumberViewModel.stateData.observe(viewLifecycleOwner, stateObserver)
        setupViewModel.step.observe(viewLifecycleOwner) { startNumberViewModel.stateData.value?.let(stateObserver::onChanged) }
        // Once the number is linked (or linkable) Skip goes and the button goes on.
        startNumberViewModel.canContinueData.observe(viewLifecycleOwner, ChangeObserver(this, 14))

        startNumberViewModel.isInputEnabledData.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.isEnabled = it
        }

        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let { startNumberViewModel.applyProfile(it) }
        }
    }

    companion object
}
