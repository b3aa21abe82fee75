/*
 * Puts a small left gap before each item except the one at adapter position 0.
 */
package explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class HorizontalItemDecoration(private val fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)

        // A view with no adapter position returns -1, which is not 0, so it also gets the margin.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = margin
        }
    }
}
