/*
 * Supplies a view outline shaped as a rectangle that is rounded only along its bottom edge.
 */
package explore

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.granfondohincapieseries.R

class AppBarOutlineProvider(private val layout: AppBarLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val cornerSize = layout.resources.getDimensionPixelSize(R.dimen.spacing_general)
        // The top starts at -cornerSize, so the upper rounded corners lie above the view and are
        // clipped; with a 16px size the rect spans -16 to the view height.
        outline.setRoundRect(0, -cornerSize, view.width, view.height, cornerSize.toFloat())
    }
}
