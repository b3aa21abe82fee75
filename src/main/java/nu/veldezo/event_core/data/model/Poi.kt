package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng

/**
 * A point of interest on a race's map.
 */
data class Poi(
    @JvmField val name: String,
    @JvmField val icon: Icon?,
    val description: String,
    val latitude: Double,
    val longitude: Double,
) {
    fun latLng(): LatLng = LatLng(latitude, longitude)
}
