package events

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * From the saved events (their empty state) to the events filter map: [filterPreset] is its first
 * filter (null for none), [eventId] the event it always lists (-1 for none).
 */
data class SavedEventsDirection(val filterPreset: EventFilterPreset?, val eventId: Long) : NavDirections {
    override val actionId: Int = R.id.action_savedEventsFragment_to_eventsFilterMapFragment

    override val arguments: Bundle
        get() = filterMapArguments(filterPreset, eventId)
}
