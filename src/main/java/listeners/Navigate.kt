package listeners

import androidx.annotation.IdRes
import androidx.navigation.findNavController
import com.mylaps.eventapp.granfondohincapieseries.R
import navigation.navigateTo
import nu.veldezo.event_core.feature.main.MainActivity

/** Runs the navigation action [actionId] on the activity's navigation host. */
fun navigate(@IdRes actionId: Int, activity: MainActivity) {
    navigateTo(actionId, activity.findNavController(R.id.nav_host_fragment))
}
