package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng

/**
 * A timing point of a race's course where passings are recorded.
 */
data class TimingLoop(
    val id: Long,
    val name: String,
    val type: Type,
    val latitude: Double,
    val longitude: Double,
) {
    val isStartLoop: Boolean
        get() = type == Type.START

    val isFinishLoop: Boolean
        get() = type == Type.FINISH

    val coordinates: LatLng
        get() = LatLng(latitude, longitude)

    /** The kind of loop, with the icon it gets on the map (none for a split). */
    enum class Type(val icon: Icon?) {
        START(Icon.START),
        SPLIT(null),
        FINISH(Icon.FINISH),
    }
}
