package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R
import imageoverlay.ImageOverlayState
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

/** Opens the image overlay of [type] from any screen (a global action of the navigation graph). */
data class ImageOverlayDirections(
    val type: ImageOverlayType,
) : NavDirections {
    override val actionId: Int = R.id.action_global_imageOverlayFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable(ImageOverlayState.ARG_TYPE, type) }
}
