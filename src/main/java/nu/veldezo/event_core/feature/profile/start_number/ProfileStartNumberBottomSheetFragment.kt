/*
 * A bottom sheet where the user links a start number to their profile, removes it, or sees the
 * participant it belongs to. Typed text goes to ProfileStartNumberViewModel through
 * setStartNumber, and the connect button calls submit. The view model answers through LiveData
 * that enable the button, show progress, lock the input, describe the current state and close the
 * sheet. The activity-wide MainViewModel supplies the profile, which decides whether Disconnect
 * shows, and passes on start numbers chosen elsewhere. onCreateDialog opens the sheet fully
 * expanded.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.isVisible
import app.observer.ScreenStateObserver
import app.click.ClickHandler
import app.clicks.ObserverDispatcher
import app.observers.ObserverDispatcher as TextObserver
import app.observers.DispatchingObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import navigation.lazyNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.observeEvent
import ext.textChanges
import ext.viewBinding
import theme.ColorStatusTints
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {
    /**
     * Loaded in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var shakeAnimation: Animation

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)
    /**
     * Scoped to this fragment, while mainViewModel is shared with the activity and its other
     * fragments.
     */
    val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    /** The sheet's lazy NavController (app/click/ClickHandler2 kind 5 pops the sheet with it). */
    @JvmField val navControllerLazy = lazyNavController()

    /**
     * timelineId limits which timeline picks this sheet accepts; when it is blank, no such limit
     * applies.
     */
    private val navArgs: ProfileStartNumberBottomSheetFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startNumberViewModel.analytics.trackScreenView()

        binding.apply {
            // Stops layout-change animations inside these groups from also animating their parent
            // views.
            container.layoutTransition.setAnimateParentHierarchy(false)
            content.layoutTransition.setAnimateParentHierarchy(false)
            startNumberLayout.root.layoutTransition.setAnimateParentHierarchy(false)

            shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

            loader.indeterminateTintList = ColorStatusTints.indeterminateTint()

            // Each edit, including one that clears the field, is sent on as a string.
            startNumberLayout.startNumberInput.textChanges { state ->
                startNumberViewModel.setStartNumber(state.toString())
            }

            connectButton.setOnClickListener {
                startNumberViewModel.submit()
            }

            disconnectButton.apply {
                setTextColor(ColorStatusTints.textColor())
                // Disconnecting asks first; only "yes" unlinks the number.
                setOnClickListener(ClickHandler(this@ProfileStartNumberBottomSheetFragment, 8))
            }
        }

        // The sheet starts with the form shown and the loader hidden; nothing in this method turns
        // the loader back on.
        binding.loader.isVisible = false
        binding.content.isVisible = true

        mainViewModel.mainEvent.observe(viewLifecycleOwner) { data ->
            when (data) {
                is MainViewModel.MainEvent.HandleNewStartNumber -> {
                    // A pick from the timeline list counts only when its raceId matches this
                    // sheet's timelineId; a pick from any other list, or any pick when timelineId
                    // is blank, always counts. Example: listId timeline, timelineId "42" and
                    // raceId "7" give false.
                    val isBackFromTimeline =
                        if (data.args.listId == R.id.timeline && navArgs.timelineId.isNotBlank()) data.args.raceId == navArgs.timelineId else true
                    // Handles the new start number only while this sheet is showing and its parent
                    // is visible. Otherwise the event is ignored here.
                    if (!isHidden && !requireParentFragment().isHidden && isBackFromTimeline) {
                        // Forwards the list, race, start number and event ids unchanged, with
                        // activate fixed to false.
                        startNumberViewModel.handleNewStartNumber(
                            listId = data.args.listId,
                            raceId = data.args.raceId,
                            startNumber = data.args.startNumber,
                            eventId = data.args.eventId,
                            activate = false
                        )
                    }
                }

                else -> Unit
            }
        }

        // A rejected number (409, 422) empties the field.
        startNumberViewModel.clearEventData.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "Event data reset", Toast.LENGTH_SHORT).show()
            // Setting the text to null empties the field.
            binding.startNumberLayout.startNumberInput.text = null
        }

        // Shrinks the text past four digits, hides the earlier check and offers Disconnect.
        startNumberViewModel.startNumberData.observe(viewLifecycleOwner, TextObserver(this, 18))
        // A rejected number shakes the card.
        startNumberViewModel.clearEventData.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
            // Enabled only while the view model reports that the entered number can be submitted.
            binding.connectButton.isEnabled = it
        }

        startNumberViewModel.isLinked.observe(viewLifecycleOwner, ScreenStateObserver(this, 14))

        startNumberViewModel.loading.observe(viewLifecycleOwner) {
            // Progress is shown on the button itself, not on the sheet's loader view.
            binding.connectButton.isLoading = it
        }

        startNumberViewModel.finishEventData.observe(viewLifecycleOwner) {
            // Any value closes the sheet by navigating up through the lazily created
            // NavController.
            navControllerLazy.value.navigateUp()
        }

        // A null profile skips applyProfile but still refreshes Disconnect, which then hides.
        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let { startNumberViewModel.applyProfile(it) }
            showDisconnect()
        }

        // Title, description and status icon of each state.
        startNumberViewModel.stateData.observe(viewLifecycleOwner, DispatchingObserver(this, 15))
        // The participant of a linked number: its name, initials and image.
        startNumberViewModel.stateData.observe(viewLifecycleOwner) { uiState ->
            val participant = (uiState as? ProfileStartNumberViewModel.UiState.Linked)?.participant
            // Only the Linked state carries a participant; in every other state the block is
            // hidden and the name and initials are set to null.
            binding.participant.isVisible = participant != null
            binding.name.text = participant?.name()
            binding.initials.text = participant?.initials()
            binding.image.load(participant?.profile?.imageUrl)
        }

        // The field and its surrounding layout are switched together, so the whole input looks
        // disabled.
        startNumberViewModel.isInputEnabledData.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.isEnabled = it
            binding.startNumberLayout.startNumberInputLayout.isEnabled = it
        }
    }

    /** Disconnect is offered only while the profile has a start number in the event. */
    private fun showDisconnect() {
        // Reads the profile's current value, so a null profile, null eventSettings or null
        // startNumber all count as not connected.
        val connected = mainViewModel.profile.value?.eventSettings?.startNumber != null
        // INVISIBLE keeps the button's space when hidden.
        binding.disconnectButton.visibility = if (connected) View.VISIBLE else View.INVISIBLE
    }

    /** The "yes" of the disconnect dialog (actions.DialogActionHandler kind 1). */
    fun disconnect() {
        // Launched in the view model's scope, which outlives view recreation but ends when this
        // fragment's view model is cleared.
        startNumberViewModel.viewModelScope.launch { startNumberViewModel.disconnect() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast to BottomSheetDialog gives access to its behavior.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.behavior.apply {
            // skipCollapsed makes a downward drag go straight to hidden instead of stopping at the
            // collapsed height; with STATE_EXPANDED the sheet opens at full height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }
}
