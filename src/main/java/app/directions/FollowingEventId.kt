package app.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/** Opens the detail sheet of the event [eventId] (a global action of the navigation graph). */
data class FollowingEventId(val eventId: Long) : NavDirections {
    override val actionId: Int = R.id.action_global_eventDetailBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("eventId", eventId) }
}
