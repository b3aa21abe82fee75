package events

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * From the events overview to the events filter map: [filterPreset] is its first filter (null for
 * none), [eventId] the event it always lists (-1 for none).
 */
data class OpenEventAction(val filterPreset: EventFilterPreset?, val eventId: Long) : NavDirections {
    override val actionId: Int = R.id.action_events_overview_to_eventsFilterMapFragment

    override val arguments: Bundle
        get() = filterMapArguments(filterPreset, eventId)
}

/** The arguments of the events filter map ("filterPreset", "eventId"). */
internal fun filterMapArguments(filterPreset: EventFilterPreset?, eventId: Long): Bundle = Bundle().apply {
    putSerializable("filterPreset", filterPreset)
    putLong("eventId", eventId)
}
