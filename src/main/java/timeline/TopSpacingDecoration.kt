package timeline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Add top padding between items
 */
class TopSpacingDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the top offset is changed after the base call.
        super.getItemOffsets(outRect, view, parent, state)

        // Views where parent.getChildAdapterPosition(view) is 0 or less get no top spacing.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top =
            recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general)
    }
}
