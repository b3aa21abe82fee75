package routing

import android.app.Activity
import entities.Destination
import navigation.NavControllerExtensions
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailDirections

/** Opens a [Destination] in the main navigation; outside the main activity nothing happens. */
object DestinationRouter {
    @JvmStatic
    fun open(activity: Activity, destination: Destination) {
        val navController = (activity as? MainActivity)?.navController ?: return
        when (destination) {
            is Destination.Shortcut -> NavControllerExtensions.navigateSafely(navController, ShortcutDetailDirections(destination.id))
        }
    }
}
