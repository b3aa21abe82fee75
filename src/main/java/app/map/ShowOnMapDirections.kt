package app.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/** From the participant detail to the live tracking map, showing the participant [participantId]. */
data class ShowOnMapDirections(
    val participantId: Long,
    val eventId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_participantDetailBottomSheetFragment_to_tracking_map

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("participantId", participantId)
            putLong("eventId", eventId)
        }
}
