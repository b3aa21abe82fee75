package app.race.sport

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * From the event detail sheet to the events filter map, with the event [eventId] selected: the map
 * always lists it, whatever the filter.
 */
data class EventDetailAction(val eventId: Long) : NavDirections {
    override val actionId: Int = R.id.action_eventDetailBottomSheetFragment_to_eventsFilterMapFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("eventId", eventId) }
}
