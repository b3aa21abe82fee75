package branding

import android.content.res.ColorStateList
import theme.ColorStatusTints

/**
 * The app's branding: whether it runs in sport mode (its events have participants to follow and
 * scan; the number tags are left out of the lists then) and the tints of the selected event.
 */
object EventBranding {
    /** This app is built for a sport event series, so it runs in sport mode. */
    private const val SPORT_MODE = true

    @JvmStatic
    fun isSportMode(): Boolean = SPORT_MODE

    /** The tint of icons and image buttons: the event's primary colour. */
    @JvmStatic
    fun getTintList(): ColorStateList = ColorStatusTints.tintList()

    /** The icon and text colour of outlined buttons: the event's primary colour. */
    @JvmStatic
    fun getButtonColors(): ColorStateList = ColorStatusTints.buttonTint()
}
