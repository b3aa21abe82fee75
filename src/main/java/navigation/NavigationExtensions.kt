package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.listeners.NavigationHelper

/**
 * The fragment's [NavController], looked up on first use (the fragment must be attached to a
 * navigation host by then). Use as `private val navController by lazyNavController()`.
 */
fun Fragment.lazyNavController(): Lazy<NavController> = lazy { findNavController() }

/**
 * Navigates with [directions] only when the current destination (or one of its parent graphs) has
 * their action. A second tap that arrives after the first one already navigated away is ignored
 * instead of throwing IllegalArgumentException.
 */
fun NavController.navigateTo(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

/** [navigateTo] with the controller as the first argument. */
fun navigateSafe(navController: NavController, directions: NavDirections) {
    navController.navigateTo(directions)
}

/** [navigateTo] for an action without arguments. */
fun navigateTo(@IdRes actionId: Int, navController: NavController) {
    NavigationHelper.navigate(actionId, navController)
}
