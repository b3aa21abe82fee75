package sheet

import android.os.Bundle
import android.view.View
import app.race.sport.ClickHandler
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton).setOnClickListener(ClickHandler(this, 28))
    }
}
