/*
 * Navigates from the timeline to the settings screen with the fragment's NavController, through a
 * navigateTo helper imported under an alias.
 */
package timeline

import com.mylaps.eventapp.granfondohincapieseries.R
import navigation.navigateTo as navigateToAction
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Open the settings fragment
 */
class SettingsNavigationAction(private val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        navigateToAction(R.id.action_timeline_to_settingsFragment, fragment.navController)
    }
}
