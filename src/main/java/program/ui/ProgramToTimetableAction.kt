/*
 * Navigation directions from the program bottom sheet to the timetable, carrying the race id.
 * Reading arguments builds a new Bundle each time.
 */
package program.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

data class ProgramToTimetableAction(val raceId: Long) : NavDirections {
    override val actionId = R.id.action_programBottomSheetFragment_to_timetableFragment
    override val arguments: Bundle
        get() = Bundle().apply {
            // The destination reads the id under this key.
            putLong("raceId", raceId)
        }

    override fun toString(): String {
        return "ActionProgramBottomSheetFragmentToTimetableFragment(raceId=$raceId)"
    }
}
