/*
 * Shows a bottom sheet of actions for one selfie, whose URL comes from the navigation arguments.
 * Share asks the view model for a local copy and passes its Uri on, after which the sheet closes.
 * Remove asks for confirmation in a dialog. New closes the sheet and opens the selfie screen.
 */
package nu.veldezo.event_core.feature.selfie_action

import actions.SelfieActionAdapter
import actions.SelfieActionArgs
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.bindings.FragmentObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.EmptyViewBindingAction
import ext.observeValue
import ext.viewBinding
import helpers.DialogBuilder
import app.listeners.NavigationHelper
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding
import theme.ColorStatusTints

class SelfieActionBottomSheetFragment :
    Hilt_SelfieActionBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {

    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind, EmptyViewBindingAction)
    private val viewModel: SelfieActionViewModel by viewModels()

    private val navController by lazyNavController()

    /**
     * Read lazily, so the arguments are first needed when a share click reads imageUrl.
     */
    private val args by navArgs<SelfieActionArgs>()

    /**
     * Built with the fragment, but the lambda calls requireContext only on a click, when the view
     * exists.
     */
    private val adapter = SelfieActionAdapter { action ->
        when (action) {
            SelfieAction.SHARE -> {
                val imageUrl = args.imageUrl
                viewModel.shareImage(
                    requireContext(),
                    imageUrl
                )
            }

            // Confirming with yes dismisses the sheet.
            SelfieAction.REMOVE -> DialogBuilder(requireContext())
                .icon(R.drawable.ic_trash, ColorStatusTints.errorColor())
                .title(R.string.selfie_action_remove_dialog_title)
                .message(R.string.selfie_action_remove_dialog_message)
                .positiveButton(R.string.general_yes) { dismiss() }
                .negativeButton(R.string.general_no)
                .show()

            SelfieAction.NEW -> {
                // The sheet is dismissed first, then the global action opens the selfie screen.
                dismiss()
                NavigationHelper.navigate(R.id.action_global_selfie, navController)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every action is listed, in enum declaration order: share, remove, new.
        adapter.submitList(SelfieAction.values().asList())
        binding.recycler.adapter = adapter

        viewModel.isUploading.observeValue(viewLifecycleOwner) { isUploading ->
            dialog?.setCancelable(isUploading == false)
        }

        // The downloaded image goes to the app the user picks.
        viewModel.imageUri.observe(viewLifecycleOwner, FragmentObserver(this, 13))
        // Added after the share observer, so LiveData hands each Uri to that observer first; this
        // one then closes the sheet.
        viewModel.imageUri.observeValue(viewLifecycleOwner) { imageUri ->
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Skipping the collapsed state makes the sheet open fully expanded and hide straight from
        // there.
        dialog.behavior.skipCollapsed = true
        return dialog
    }
}
