package extensions

import androidx.fragment.app.Fragment
import di.FragmentDependency

/** The fragment's [FragmentDependency], made on first use: `private val x by lazyFragmentDependency()`. */
fun Fragment.lazyFragmentDependency(): Lazy<FragmentDependency> = lazy { FragmentDependency(this) }
