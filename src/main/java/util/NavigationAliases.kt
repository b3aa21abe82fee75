package util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import navigation.lazyNavController as navigationLazyNavController

/** The names under which the first-commit Kotlin files import the navigation helpers. */
fun Fragment.lazyNavController(): Lazy<NavController> = navigationLazyNavController()

fun navigateTo(@IdRes actionId: Int, navController: NavController) = navigation.navigateTo(actionId, navController)

fun navigateSafe(navController: NavController, directions: NavDirections) = navigation.navigateSafe(navController, directions)
