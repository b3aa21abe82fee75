package util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.lazyNavController

/** The fragment's [NavController], looked up on first use. */
fun Fragment.createLazyHelper(): Lazy<NavController> = lazyNavController()
