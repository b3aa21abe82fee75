/*
 * Reads the image overlay's navigation argument from a Bundle, where the serializable type is
 * stored under ARG_TYPE and is required.
 */
package imageoverlay

import android.os.Bundle
import androidx.navigation.NavArgs
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

/** The argument of the image overlay: which overlay it shows. */
data class ImageOverlayState(
    @JvmField val type: ImageOverlayType,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayState {
            // Gives the bundle this class's loader so the serialized type can be resolved when it
            // is read.
            bundle.classLoader = ImageOverlayState::class.java.classLoader
            // A missing or null type throws IllegalArgumentException.
            @Suppress("DEPRECATION")
            val type = requireNotNull(bundle.getSerializable(ARG_TYPE) as ImageOverlayType?) { "Required argument \"type\" is missing" }
            return ImageOverlayState(type)
        }

        const val ARG_TYPE = "type"
    }
}
