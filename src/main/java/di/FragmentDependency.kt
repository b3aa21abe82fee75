package di

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import javax.inject.Inject

/**
 * What a screen needs from its fragment to leave: its [NavController] and [back]. Injected into
 * the screens (the fragment is known in the fragment component), or made with
 * lazyFragmentDependency().
 */
class FragmentDependency @Inject constructor(private val fragment: Fragment) {

    val navController: NavController
        get() = fragment.findNavController()

    /** Leaves the screen: one step up in the navigation. */
    fun back() {
        navController.navigateUp()
    }
}
