package nu.veldezo.event_core.data.model

import android.content.Context
import app.prefs.PreferenceStore
import com.google.android.gms.maps.model.LatLng
import com.mylaps.eventapp.granfondohincapieseries.R
import java.text.DecimalFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * A race of an event. [distance] is in metres. [route] is the course, in order from start to
 * finish; [timingLoops] are the course's timing points.
 */
data class Race @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val name: String,
    val startTime: ZonedDateTime,
    val distance: Double,
    @JvmField val state: RaceState,
    @JvmField val sport: Sport,
    val startType: RaceStartType = RaceStartType.GUNTIME,
    val stats: RaceStats = RaceStats(),
    val route: List<RoutePoint>? = null,
    val timingLoops: List<TimingLoop> = emptyList(),
    @JvmField val color: String? = null,
) {
    /** Same as [state]. */
    val raceState: RaceState
        get() = state

    /** Same as [name]. */
    val title: String
        get() = name

    /** The course as map positions; empty without a route. */
    val coordinates: List<LatLng>
        get() = route.orEmpty().map { LatLng(it.latitude, it.longitude) }

    /** The course drawn on the live map; same as [coordinates]. */
    fun coursePath(): List<LatLng> = coordinates

    /** The start date and time in the device's zone, for example "Jun 4, 2024, 9:00 AM". */
    fun infoText(): String =
        startTime.withZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))

    /** Same as [infoText]. */
    val displayName: String
        get() = infoText()

    /** Same as [infoText]. */
    val subtitle: String
        get() = infoText()

    /**
     * The distance in the preferred unit with at most one decimal, for example "42.2", followed
     * by the unit ("42.2 km") when [withUnit] is set.
     */
    fun distanceText(context: Context, withUnit: Boolean): String {
        val miles = PreferenceStore.getPreferredUnitDistance() == UnitDistance.MILES
        val value = DecimalFormat("0.#").format(if (miles) distance / METRES_PER_MILE else distance / 1000.0)
        if (!withUnit) return value
        return value + " " + context.getString(if (miles) R.string.unit_mi_short else R.string.unit_km_short)
    }

    /** Same as [distanceText]. */
    fun getDistanceText(context: Context, withUnit: Boolean): String = distanceText(context, withUnit)

    /** A point of the course. */
    data class RoutePoint(
        val latitude: Double,
        val longitude: Double,
    )

    private companion object {
        const val METRES_PER_MILE = 1609.344
    }
}
