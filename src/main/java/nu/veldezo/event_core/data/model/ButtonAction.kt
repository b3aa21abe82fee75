package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * The action of an explore header component; directions is where it leads in the app, or null
 * when the header's link is opened instead.
 */
enum class ButtonAction(val directions: NavDirections?) {
    /** The live tracking map: the global action to the navigation graph's tracking_map destination. */
    LIVE_TRACKING(ActionOnlyNavDirections(R.id.action_global_tracking_map)),
}
