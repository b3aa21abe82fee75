package profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * From the profile to the events filter map, to find events: with the [filterPreset] (none: the
 * last filter) and the event [eventId] to show (-1: none).
 */
data class ProfileNavAction(
    val filterPreset: EventFilterPreset?,
    val eventId: Long,
) : NavDirections {
    override val actionId: Int = R.id.eventsFilterMapFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // "filterPreset" is only put when there is one: the map tells an absent preset from a given one.
            filterPreset?.let { putSerializable("filterPreset", it) }
            putLong("eventId", eventId)
        }
}
