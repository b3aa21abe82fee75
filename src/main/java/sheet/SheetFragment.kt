package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * A bottom sheet whose close button calls [callback] (app/race/sport/ClickHandler kind 28), which
 * by default closes the sheet.
 */
class SheetFragment : BottomSheetDialogFragment(R.layout.fragment_sheet) {

    /** What the close button does. */
    fun interface Callback {
        fun onClose()
    }

    @JvmField
    var callback: Callback = Callback { dismiss() }
}
