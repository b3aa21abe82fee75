/*
 * Navigation directions from explore to the timetable screen, which carry the race id as a Long
 * argument under the "raceId" key.
 */
package explore

import android.os.Bundle
import com.mylaps.eventapp.granfondohincapieseries.R
import androidx.navigation.NavDirections

data class ExploreToTimetableDirections(val raceId: Long) : NavDirections {
    // Navigation arguments
    override val arguments: Bundle get() = Bundle().also { it.putLong("raceId", this.raceId) }

    // Navigation action id
    override val actionId: Int get() = R.id.action_explore_to_timetableFragment

    /**
     * The string names the navigation action rather than this class.
     */
    override fun toString(): String = "ActionExploreToTimetableFragment(raceId=$raceId)"
}
