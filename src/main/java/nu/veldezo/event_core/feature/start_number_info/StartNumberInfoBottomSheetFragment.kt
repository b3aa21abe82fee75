/*
 * Shows start number info in a bottom sheet that opens fully expanded and skips the collapsed
 * state. onCreateDialog sets the sheet behavior before the dialog is shown, and onViewCreated then
 * styles the bound views.
 */
package nu.veldezo.event_core.feature.start_number_info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import theme.ColorStatusTints
import ext.EmptyViewBindingAction
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentStartNumberInfoBottomSheetBinding

class StartNumberInfoBottomSheetFragment : Hilt_StartNumberInfoBottomSheetFragment(R.layout.fragment_start_number_info_bottom_sheet) {

    private val binding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind, EmptyViewBindingAction)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Layout changes inside the container animate only the container itself, not the sheet and
        // other ancestors.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.description.setLinkTextColor(ColorStatusTints.linkColor())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (dialog as BottomSheetDialog).behavior.apply {
            // Dragging the sheet down goes straight to hidden instead of stopping at the collapsed
            // height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }
}
