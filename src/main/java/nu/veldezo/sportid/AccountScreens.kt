package nu.veldezo.sportid

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.mylaps.eventapp.granfondohincapieseries.R
import register.RegisterCustomization

/**
 * The look asked for with the "extra_customization" extra of [intent]; without one the Material
 * fragments are shown.
 */
fun customizationOf(intent: Intent): RegisterCustomization =
    @Suppress("DEPRECATION")
    (intent.extras?.get(RegisterCustomization.EXTRA) as? RegisterCustomization) ?: RegisterCustomization.MATERIAL

/**
 * Shows the account screen [fragmentClass] in the activity's layout (R.layout.activity_sportid):
 * a navigation host in R.id.sportid_container with the screen as its only destination, so the
 * fragment has a NavController. The host and its back stack are kept over a recreation.
 */
fun AppCompatActivity.showAccountScreen(fragmentClass: Class<out Fragment>) {
    val host = supportFragmentManager.findFragmentById(R.id.sportid_container) as NavHostFragment?
        ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.sportid_container, it)
                .setPrimaryNavigationFragment(it)
                .commitNow()
        }
    val navController = host.navController
    val screen = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
        id = R.id.sportid_screen
        setClassName(fragmentClass.name)
    }
    navController.graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
        id = R.id.sportid_graph
        addDestination(screen)
        setStartDestination(screen.id)
    }
}
