package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import app.click.ClickHandler2
import app.observers.DispatchingObserver
import app.ui.binding.ImageOverlayBinding
import app.ui.binding.TopTitleBinding
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import imageoverlay.ImageOverlayState
import navigation.lazyNavController
import theme.ColorStatusTints

/**
 * The welcome overlay of the timeline (the event's logo, timeline name and location, no top title)
 * or of live tracking (tracking logo, "live tracking" top title). Close pops it.
 */
class ImageOverlayFragment : Hilt_ImageOverlayFragment(R.layout.fragment_image_overlay) {

    @JvmField
    val stateLazy = navArgs<ImageOverlayState>()

    private val topTitleBinding by viewBinding(TopTitleBinding::bind)

    private val imageBinding by viewBinding(ImageOverlayBinding::bind)

    @JvmField
    val navController = lazyNavController()

    fun getBinding(): TopTitleBinding = topTitleBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().close.setOnClickListener(ClickHandler2(this, 1))
        ColorStatusTints.event.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
    }

    /** Shows the logo at [url]; null clears it. */
    fun bindTitle(url: String?) {
        val image = imageBinding.image as ImageView
        if (url == null) image.setImageDrawable(null) else image.load(url)
    }
}
