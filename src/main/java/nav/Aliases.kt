package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController as navigationLazyNavController

/** The name under which the first-commit Kotlin files import [navigation.lazyNavController]. */
fun Fragment.lazyNavController(): Lazy<NavController> = navigationLazyNavController()

/** The [NavController] of [fragment], found at first use. */
@JvmName("lazyNavControllerOf")
fun lazyNavController(fragment: Fragment): Lazy<NavController> = fragment.navigationLazyNavController()
