package eventdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * From the event detail sheet to taking part in the event [eventId]: the profile setup, which asks
 * for the role and the start number.
 */
data class ParticipateDirections(val eventId: Long) : NavDirections {
    override val actionId: Int = R.id.action_eventDetailBottomSheetFragment_to_profileSetup

    override val arguments: Bundle
        get() = Bundle().apply { putLong("eventId", eventId) }
}
