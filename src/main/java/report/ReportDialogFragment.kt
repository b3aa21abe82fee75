package report

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.race.sport.ClickHandler
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * A report shown as a dialog; its close button calls [callback] (app/race/sport/ClickHandler
 * kind 6), which by default closes the dialog.
 */
class ReportDialogFragment : DialogFragment(R.layout.fragment_report_dialog) {

    /** What the close button does. */
    fun interface Callback {
        fun onClose()
    }

    @JvmField
    var callback: Callback = Callback { dismiss() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton).setOnClickListener(ClickHandler(this, 6))
    }
}
