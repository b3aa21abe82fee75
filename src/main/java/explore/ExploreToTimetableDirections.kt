package explore

import android.os.Bundle
import com.mylaps.eventapp.granfondohincapieseries.R
import d1.w_2

data class ExploreToTimetableDirections(val raceId: Long) : w_2 {
    // Navigation arguments
    override fun a(): Bundle = Bundle().also { it.putLong("raceId", this.raceId) }

    // Navigation action id
    override fun b(): Int = R.id.action_explore_to_timetableFragment

    override fun toString(): String = "ActionExploreToTimetableFragment(raceId=$raceId)"
}
