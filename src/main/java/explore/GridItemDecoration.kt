/*
 * Spaces grid items: each item after positions 0 and 1 gets a left margin, and each odd-position
 * item also gets half that margin on top.
 */
package explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class GridItemDecoration(private val fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        val position = parent.getChildAdapterPosition(view)

        if (position != 0 && position != 1) {
            outRect.left = margin
        }

        // With an 8px margin, position 3 gets left 8 and top 4, and position 2 gets left 8 only;
        // NO_POSITION (-1) gets no top offset because -1 % 2 is -1 in Kotlin.
        if (position % 2 == 1) {
            outRect.top = margin / 2
        }
    }
}
