package ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController

/** The name under which the first-commit Kotlin files import [navigation.lazyNavController]. */
fun Fragment.navControllerLazy(): Lazy<NavController> = lazyNavController()
