package nu.veldezo.event_core.feature.profile.start_number

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import util.createLazyHelper
import ext.observeEvent
import ext.textChanges
import ext.viewBinding
import theme.ColorStatusTints
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {
    /**
     * Loaded in onViewCreated before the stateData observer is registered, so it is ready before
     * any failure can shake the input.
     */
    private lateinit var shakeAnimation: Animation

    private val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)
    private val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val lazyHelper = createLazyHelper()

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

            connectButton.setOnClickListener {
                startNumberViewModel.submit()
            }

            disconnectButton.apply {
                setTextColor(ColorStatusTints.textColor())
                setOnClickListener { startNumberViewModel.clearEventData() }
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
                        if (data.args.listId == R.id.timelineFragment && navArgs.timelineId.isNotBlank()) data.args.raceId == navArgs.timelineId else true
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

        startNumberViewModel.clearEventData.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "Event data reset", Toast.LENGTH_SHORT).show()
        }

        startNumberViewModel.startNumberData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Fields come from a triple: name, initials, then the image source.
                    binding.name.text = it.data?.first
                    binding.initials.text = it.data?.second
                    binding.image.load(it.data?.third)
                }
            }
        }

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }

        startNumberViewModel.stateData.observe(viewLifecycleOwner) {
            // A ClientErrorException shakes the input and shows the start-number error. A missing
            // throwable, no network or an unknown error shows the generic message. Any other
            // failure, or a non-failure, gives no error text.
            val error = when (it) {
                is Resource.Failure -> when (it.throwable) {
                    is ClientErrorException -> {
                        binding.startNumberLayout.startNumberInputLayout.startAnimation(
                            shakeAnimation
                        )
                        getString(R.string._ui_onboarding_start_number__error)
                    }

                    null, is NoNetworkException, is UnknownException -> getString(R.string._ui_base__unknown_error)

                    else -> null
                }

                else -> null
            }

            val data = it?.data

            // Order sets priority: a blocked submit wins over unpaid, and unpaid wins over an
            // account already linked. The computed error text is shown only in the first case.
            when {
                data == null -> {
                    // Only the error is hidden here; the striker and message keep whatever
                    // visibility they had before.
                    binding.startNumberLayout.error.isVisible = false
                }

                !data.canSubmit -> {
                    binding.startNumberLayout.striker.isVisible = false
                    binding.startNumberLayout.message.isVisible = false
                    binding.startNumberLayout.error.isVisible = true
                    binding.startNumberLayout.error.text = error
                }

                !data.isPaid -> {
                    binding.startNumberLayout.striker.isVisible = true
                    binding.startNumberLayout.message.isVisible = true
                    binding.startNumberLayout.error.isVisible = true
                    binding.startNumberLayout.error.text =
                        getString(R.string._ui_onboarding_start_number__unpaid_error)
                }

                data.hasAccount -> {
                    binding.startNumberLayout.striker.isVisible = true
                    binding.startNumberLayout.message.isVisible = true
                    binding.startNumberLayout.error.isVisible = true
                    binding.startNumberLayout.error.text =
                        getString(R.string._ui_onboarding_start_number__warning__taken)
                }

                else -> {
                    binding.startNumberLayout.striker.isVisible = false
                    binding.startNumberLayout.message.isVisible = true
                    binding.startNumberLayout.error.isVisible = false
                }
            }
        }

        startNumberViewModel.isInputEnabledData.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.isEnabled = it
            binding.startNumberLayout.startNumberInputLayout.isEnabled = it
        }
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
