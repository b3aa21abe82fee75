/*
 * Connects or disconnects the profile's start number in the selected event. It uses a
 * ProfileStartNumberViewModel scoped to this fragment and the activity's MainViewModel, not the
 * editProfile-scoped one. Input goes to setStartNumber and Connect to submit; the resulting
 * UiState drives the title, description, status icon and field in showState. The activity's
 * profile feeds applyProfile and decides whether Disconnect shows. A linked participant is written
 * back to MainViewModel so that other screens see it.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.UiState
import theme.ColorStatusTints

/**
 * The start number of the profile in the selected event: connect a number (the same states as the
 * start-number sheet), Finish once linked, and Disconnect after a Yes.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileStartNumberFragment :
    Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)

    /**
     * Belongs to this fragment instance (it survives configuration changes), so its state is not
     * shared with the other edit screens.
     */
    val viewModel: ProfileStartNumberViewModel by viewModels()

    /**
     * Shared with the activity, so the profile read here and the participant set in showState are
     * the same ones that other screens use.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /** The start number view model, as the start number observer (app/observers/ObserverDispatcher kind 27) reads it. */
    val startNumberViewModel: ProfileStartNumberViewModel get() = viewModel

    val navController by lazyNavController()

    /** The shake of the field after a refused number. */
    lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded before any observer is attached, because the Invalid branch of showState starts
        // it. Reading the lateinit earlier would throw UninitializedPropertyAccessException.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        viewModel.analytics.openFollowingView()

        binding.back.setOnClickListener(app.click.ClickHandler(this, 17))
        // Every text change is pushed to the view model, which decides through canSubmit whether
        // the number can be sent.
        binding.startNumberLayout.startNumberInput.textChanges { viewModel.setStartNumber(it) }
        binding.connectButton.setOnClickListener { viewModel.submit() }
        binding.disconnectButton.setTextColor(ColorStatusTints.textColor())
        binding.disconnectButton.setOnClickListener(app.race.sport.ClickHandler(this, 25))
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // A non-null profile is applied to the view model. Disconnect is rechecked even for a null
        // profile, and in that case it is hidden.
        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let { viewModel.applyProfile(it) }
            showDisconnect()
        }

        viewModel.startNumberData.observe(viewLifecycleOwner, app.observers.ObserverDispatcher(this, 27))
        viewModel.canSubmit.observe(viewLifecycleOwner, app.bindings.FragmentObserver(this, 17))
        viewModel.isLinked.observe(viewLifecycleOwner, app.observer.ScreenStateObserver(this, 27))
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            // While saving only the loader shows.
            binding.connectButton.isVisible = !loading
            binding.disconnectButton.isVisible = !loading
            binding.loader.isVisible = loading
            // Overrides the plain true set just above, so after loading Disconnect reappears only
            // when the profile has a start number.
            if (!loading) showDisconnect()
        }
        // Fired by requestClear in the 409 and 422 branches of showState, which empties the typed
        // number.
        viewModel.clearEventData.observe(viewLifecycleOwner) { binding.startNumberLayout.startNumberInput.text = null }
        // Finishing leaves this screen by popping it off the back stack.
        viewModel.finishEventData.observe(viewLifecycleOwner) { navController.navigateUp() }
        viewModel.isInputEnabledData.observe(viewLifecycleOwner) { binding.startNumberLayout.startNumberInput.isEnabled = it }
        viewModel.stateData.observe(viewLifecycleOwner) { showState(it) }
    }

    /**
     * Every state sets the title and description except Invalid with a code other than 409 or 422.
     * The icon is hidden for Unlinked and for 409/422, shows a check or a question mark for Linked
     * and Linkable, and is left as it was for Loading. Every state except Unlinked re-enables the
     * input.
     */
    private fun showState(uiState: UiState) {
        val layout = binding.startNumberLayout
        when (uiState) {
            is UiState.Unlinked -> {
                binding.title.setText(R.string.profile_start_number_title)
                layout.description.setText(R.string.profile_start_number_description)
                layout.statusIcon.isVisible = false
            }

            is UiState.Linked -> {
                val race = uiState.participant.race
                binding.title.setText(R.string.profile_setup_start_number_connected_title)
                // The race's name and displayName fill the two format arguments of the connected
                // description.
                layout.description.text = getString(R.string.profile_setup_start_number_connected_description, race.name, race.displayName)
                layout.statusIcon.setImageResource(R.drawable.ic_check_circle)
                layout.statusIcon.imageTintList = ColorStatusTints.getSuccessTint()
                layout.statusIcon.isVisible = true
                viewModel.setInputEnabled(true)
                // Other screens see the linked participant.
                mainViewModel.selectedParticipant.value = uiState.participant
            }

            is UiState.Linkable -> {
                binding.title.setText(R.string.profile_setup_start_number_not_validated_title)
                layout.description.setText(R.string.profile_setup_start_number_not_validated_description)
                layout.statusIcon.setImageResource(R.drawable.ic_question_circle)
                layout.statusIcon.imageTintList = ColorStatusTints.getWarningTint()
                layout.statusIcon.isVisible = true
                viewModel.setInputEnabled(true)
            }

            is UiState.Invalid -> {
                // Only 409 and 422 change the texts and empty the field; the field stays open.
                when (uiState.code) {
                    409 -> {
                        binding.title.setText(R.string.profile_setup_start_number_already_claimed_title)
                        layout.description.setText(R.string.profile_setup_start_number_already_claimed_description)
                        layout.statusIcon.isVisible = false
                        viewModel.requestClear()
                    }

                    422 -> {
                        binding.title.setText(R.string.profile_setup_start_number_invalid_title)
                        layout.description.setText(R.string.profile_start_number_description)
                        layout.statusIcon.isVisible = false
                        viewModel.requestClear()
                    }
                }
                // The shake runs for every Invalid code. For example, a 500 shakes the card but
                // keeps the previous title, description, icon and typed number.
                layout.card.startAnimation(animation)
                viewModel.setInputEnabled(true)
            }

            is UiState.Loading -> {
                // Loading leaves the status icon as it was, so the icon of the previous state
                // stays visible.
                binding.title.setText(R.string.profile_start_number_unlinked_title)
                layout.description.setText(R.string.profile_start_number_description)
                viewModel.setInputEnabled(true)
            }
        }
    }

    /** Disconnect is offered only while the profile has a start number in the event. */
    private fun showDisconnect() {
        // For example, a profile whose event settings have no start number, or no profile at all,
        // gives INVISIBLE. The button keeps its space, so the layout does not shift.
        val connected = mainViewModel.profile.value?.eventSettings?.startNumber != null
        binding.disconnectButton.visibility = if (connected) View.VISIBLE else View.INVISIBLE
    }
}
