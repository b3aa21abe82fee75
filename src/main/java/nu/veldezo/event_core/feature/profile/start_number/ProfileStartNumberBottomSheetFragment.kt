package nu.veldezo.event_core.feature.profile.start_number

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import util.createLazyHelper
import ext.observeEvent
import ext.textChanges
import ext.viewBinding
import theme.ColorStatusTints
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {
    /**
     * Loaded in onViewCreated before the stateData observer is registered, so it is ready before
     * any failure can shake the input.
     */
    lateinit var shakeAnimation: Animation

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)
    /** [binding] under the name the Java observers read (FragmentObserver#10). */
    val binding9: FragmentProfileStartNumberBottomSheetBinding get() = binding
    val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    private val lazyHelper = createLazyHelper()

    /** The sheet's lazy NavController (app/click/ClickHandler2 kind 5 pops the sheet with it). */
    fun getLazyHelper(): Lazy<NavController> = lazyHelper

    private val navArgs: ProfileStartNumberBottomSheetFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startNumberViewModel.analytics.trackScreenView()

        binding.apply {
            // Stops layout changes inside these containers from animating their parents, so
            // visibility changes do not animate the whole sheet.
            container.layoutTransition.setAnimateParentHierarchy(false)
            content.layoutTransition.setAnimateParentHierarchy(false)
            startNumberLayout.root.layoutTransition.setAnimateParentHierarchy(false)

            shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

            loader.indeterminateTintList = ColorStatusTints.indeterminateTint()

            startNumberLayout.startNumberInput.textChanges { state ->
                startNumberViewModel.setState(state.toString())
            }
            startNumberLayout.startNumberInput.setOnFocusChangeListener { _, hasFocus ->
                startNumberViewModel.isFocused.value = hasFocus
            }

            connectButton.setOnClickListener {
                startNumberViewModel.submit()
            }

            disconnectButton.apply {
                setTextColor(ColorStatusTints.textColor())
                // Disconnecting asks first; only "yes" unlinks the number.
                setOnClickListener { confirmDisconnect() }
            }
        }

        // Content is shown straight away and the loader stays hidden.
        binding.loader.isVisible = false
        binding.content.isVisible = true

        mainViewModel.mainEvent.observe(viewLifecycleOwner) { data ->
            when (data) {
                is MainViewModel.MainEvent.HandleNewStartNumber -> {
                    // Matches only when the event is for the timeline list and this sheet was
                    // opened with a non-blank timelineId; then the race must equal that timeline.
                    // Any other event counts as a match.
                    val isBackFromTimeline =
                        if (data.args.listId == R.id.timeline && navArgs.timelineId.isNotBlank()) data.args.raceId == navArgs.timelineId else true
                    // Handles the new start number only while this sheet is showing and its parent
                    // is hidden. Otherwise the event is ignored here.
                    if (!isHidden && requireParentFragment().isHidden && isBackFromTimeline) {
                        // Passes activate = false, so this only fills in the number rather than
                        // activating it.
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
            binding.startNumberLayout.startNumberInput.text = null
        }

        startNumberViewModel.startNumberData.observe(viewLifecycleOwner) { startNumber ->
            // Shrink the text for every digit beyond four: five digits give 70, seven give 50.
            val extraDigits = startNumber.length - 4
            val textSize = if (extraDigits > 0) 80f - extraDigits * 10 else 80f
            binding.startNumberLayout.startNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            binding.startNumberLayout.statusIcon.isVisible = false
            showDisconnect()
        }

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }

        startNumberViewModel.isLinked.observe(viewLifecycleOwner) { linked ->
            binding.connectButton.setText(if (linked) R.string.general_finish else R.string.profile_setup_start_number_connect)
        }

        startNumberViewModel.loading.observe(viewLifecycleOwner) {
            binding.connectButton.isLoading = it
        }

        startNumberViewModel.finishEventData.observe(viewLifecycleOwner) {
            lazyHelper.value.navigateUp()
        }

        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let { startNumberViewModel.applyProfile(it) }
            showDisconnect()
        }

        startNumberViewModel.stateData.observe(viewLifecycleOwner) { uiState ->
            val layout = binding.startNumberLayout
            // Each state sets the title, the description and, where needed, the status icon and
            // whether the field takes input.
            when (uiState) {
                is ProfileStartNumberViewModel.UiState.Unlinked -> {
                    binding.title.text = ""
                    layout.description.setText(R.string.profile_start_number_description)
                    layout.statusIcon.isVisible = false
                    binding.participant.isVisible = false
                }

                is ProfileStartNumberViewModel.UiState.Linked -> {
                    val participant = uiState.participant
                    binding.title.setText(R.string.profile_setup_start_number_connected_title)
                    layout.description.text = getString(
                        R.string.profile_setup_start_number_connected_description,
                        participant.race.name,
                        participant.race.displayName,
                    )
                    layout.statusIcon.setImageResource(R.drawable.ic_check_circle)
                    layout.statusIcon.imageTintList = ColorStatusTints.getSuccessTint()
                    layout.statusIcon.isVisible = true
                    startNumberViewModel.setInputEnabled(true)
                    // The participant of the linked number: its name, initials and image.
                    binding.participant.isVisible = true
                    binding.name.text = participant.name()
                    binding.initials.text = participant.initials()
                    binding.image.load(participant.profile?.imageUrl)
                    // Other screens see the linked participant.
                    mainViewModel.selectedParticipant.value = participant
                }

                is ProfileStartNumberViewModel.UiState.Linkable -> {
                    binding.title.setText(R.string.profile_setup_start_number_not_validated_title)
                    layout.description.setText(R.string.profile_setup_start_number_not_validated_description)
                    layout.statusIcon.setImageResource(R.drawable.ic_question_circle)
                    layout.statusIcon.imageTintList = ColorStatusTints.getWarningTint()
                    layout.statusIcon.isVisible = true
                    startNumberViewModel.setInputEnabled(true)
                }

                is ProfileStartNumberViewModel.UiState.Invalid -> {
                    // Only 409 (claimed by another account) and 422 (unknown number) change the
                    // texts and empty the field; the field stays open to try another number.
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

                is ProfileStartNumberViewModel.UiState.Loading -> {
                    // While loading the status icon keeps the state it had.
                    binding.title.setText(R.string.profile_start_number_unlinked_title)
                    layout.description.setText(R.string.profile_start_number_description)
                    startNumberViewModel.setInputEnabled(false)
                }
            }
        }

        startNumberViewModel.isInputEnabledData.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.isEnabled = it
            binding.startNumberLayout.startNumberInputLayout.isEnabled = it
        }
    }

    /** Disconnect is offered only while the profile has a start number in the event. */
    private fun showDisconnect() {
        val connected = mainViewModel.profile.value?.eventSettings?.startNumber != null
        // INVISIBLE keeps the button's space when hidden.
        binding.disconnectButton.visibility = if (connected) View.VISIBLE else View.INVISIBLE
    }

    private fun confirmDisconnect() {
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.ic_link_broken)
            .setTitle(R.string.profile_start_number_disconnect_dialog_title)
            .setMessage(R.string.profile_start_number_disconnect_dialog_message)
            .setPositiveButton(R.string.general_yes) { _, _ -> disconnect() }
            .setNegativeButton(R.string.general_no, null)
            .show()
    }

    /** The "yes" of the disconnect dialog (actions.DialogActionHandler kind 1 does the same). */
    fun disconnect() {
        startNumberViewModel.viewModelScope.launch { startNumberViewModel.disconnect() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.behavior.apply {
            // The sheet opens fully expanded and skips the collapsed state when dragged down.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }
}
