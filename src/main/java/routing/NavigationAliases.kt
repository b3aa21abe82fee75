package routing

import androidx.annotation.IdRes
import androidx.navigation.NavController

/** The name under which the first-commit Kotlin files import [navigation.navigateTo]. */
fun navigateTo(@IdRes actionId: Int, navController: NavController) = navigation.navigateTo(actionId, navController)
