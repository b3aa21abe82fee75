package timetable

import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.TimetableItem

/**
 * What the timetable's map card draws: the course [first] (the race's coordinates) and the program
 * items with coordinates [middle], which get markers. The card shows only with such items.
 */
data class TimetableData(
    @JvmField val first: List<LatLng>,
    @JvmField val middle: List<TimetableItem>,
)
