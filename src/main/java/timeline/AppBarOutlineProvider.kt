package timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Provides a rounded outline for the app bar. The top is shifted up by the corner radius so
 * only the bottom corners are rounded.
 */
class AppBarOutlineProvider(private val appBarLayout: AppBarLayout): ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The corner radius and the upward shift use the same dimension.
        val spacingGeneral = appBarLayout.resources.getDimensionPixelSize(R.dimen.spacing_general)
        // Example: with spacing 16 and height 100, the rect spans -16 to 100, so the top corners
        // fall outside the view.
        outline.setRoundRect(
            0,
            0 - spacingGeneral,
            view.width,
            view.height,
            spacingGeneral.toFloat()
        )
    }
}
