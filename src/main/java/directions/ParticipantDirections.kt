package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the participant detail sheet for the participant [id] of the event [eventId], from any
 * screen (a global action of the navigation graph).
 */
data class ParticipantDirections(
    val id: Long,
    val eventId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_global_participantDetailBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The keys are the argument names that ParticipantDetailBottomSheetFragmentArgs reads.
            putLong("participantId", id)
            putLong("eventId", eventId)
        }
}
