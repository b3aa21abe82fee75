package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import android.util.TypedValue
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import config.ColorStatusTints
import dagger.hilt.android.AndroidEntryPoint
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

    /** [binding] under the name the Java observers read (FragmentObserver#9). */
    val binding8: FragmentProfileSetupStartNumberBinding get() = binding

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
            // Shrink the text for every character beyond four: "12345" gives 70, "123456" 60.
            val extraDigits = it.length - 4
            binding.startNumberLayout.startNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (extraDigits > 0) 80f - extraDigits * 10 else 80f)
            // Any edit invalidates the earlier check.
            binding.startNumberLayout.statusIcon.isVisible = false
        }

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }

        startNumberViewModel.stateData.observe(viewLifecycleOwner) {
            binding.connectButton.isLoading = it is UiState.Loading
            // Also shows Skip until the number is linked.
            showState(it)
        }

        startNumberViewModel.isInputEnabledData.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.isEnabled = it
        }

        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let { startNumberViewModel.applyProfile(it) }
        }
    }

    /** Texts, status icon and button of each state of the start number. */
    private fun showState(uiState: UiState) {
        val layout = binding.startNumberLayout
        val linked = uiState is UiState.Linked
        // Once linked, skipping makes no sense: the button goes on instead of connecting.
        binding.skipButton.isVisible = !linked
        binding.connectButton.setText(
            when {
                !linked -> R.string.profile_setup_start_number_connect
                isLastPage -> R.string.general_finish
                else -> R.string.general_next
            },
        )
        when (uiState) {
            is UiState.Unlinked -> {
                binding.title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_start_number_title))
                layout.description.setText(R.string.profile_setup_start_number_description)
                layout.statusIcon.isVisible = false
            }

            is UiState.Linked -> {
                val race = uiState.participant.race
                binding.title.setText(R.string.profile_setup_start_number_connected_title)
                layout.description.text = getString(R.string.profile_setup_start_number_connected_description, race.name, race.subtitle)
                layout.statusIcon.setImageResource(R.drawable.ic_check_circle)
                layout.statusIcon.imageTintList = ColorStatusTints.successTint()
                layout.statusIcon.isVisible = true
            }

            is UiState.Linkable -> {
                binding.title.setText(R.string.profile_setup_start_number_not_validated_title)
                layout.description.setText(R.string.profile_setup_start_number_not_validated_description)
                layout.statusIcon.setImageResource(R.drawable.ic_question_circle)
                layout.statusIcon.imageTintList = ColorStatusTints.unverifiedTint()
                layout.statusIcon.isVisible = true
            }

            is UiState.Invalid -> {
                // Only 409 and 422 change the texts and empty the field.
                when (uiState.code) {
                    409 -> {
                        binding.title.setText(R.string.profile_setup_start_number_already_claimed_title)
                        layout.description.setText(R.string.profile_setup_start_number_already_claimed_description)
                        layout.statusIcon.isVisible = false
                        startNumberViewModel.requestClear()
                    }

                    422 -> {
                        binding.title.setText(R.string.profile_setup_start_number_invalid_title)
                        layout.description.setText(R.string.profile_start_number_description)
                        layout.statusIcon.isVisible = false
                        startNumberViewModel.requestClear()
                    }
                }
                layout.card.startAnimation(shakeAnimation)
                startNumberViewModel.setInputEnabled(true)
            }

            is UiState.Loading -> {
                // The status icon keeps the state it had while loading.
                binding.title.setText(R.string.profile_start_number_unlinked_title)
                layout.description.setText(R.string.profile_start_number_description)
            }
        }
    }

    companion object
}
