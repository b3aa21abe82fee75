package maps

import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.whenLaidOut
import nu.veldezo.event_core.data.model.TimetableItem
import theme.ColorStatusTints

/**
 * Draws a race's course and places on a map.
 */
object MapRenderer {

    /**
     * The pin marker of a race (R.drawable.ic_marker_background), in the race's [color] (a
     * "#RRGGBB" colour) when [tinted] and the race has one.
     */
    fun createMarkerIcon(context: Context, color: String?, tinted: Boolean): BitmapDescriptor {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_marker_background)!!.mutate()
        if (tinted && color != null) {
            DrawableCompat.setTint(drawable, Color.parseColor(color))
        }
        return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
    }

    /**
     * Replaces what [map] shows with the course [route] (a line in the event's colour) and a marker
     * for each of [items] that has coordinates, and moves the camera to show them all. The camera
     * is fitted to [container]'s size once it is laid out (the map's card, which may still be
     * hidden), or to the map's own size without one. Nothing happens without a map.
     */
    @JvmStatic
    @JvmOverloads
    fun render(
        context: Context,
        map: GoogleMap?,
        route: List<LatLng>,
        items: List<TimetableItem>,
        container: View? = null,
    ) {
        if (map == null) return
        map.clear()

        if (route.isNotEmpty()) {
            map.addPolyline(
                PolylineOptions()
                    .addAll(route)
                    .color(ColorStatusTints.getPrimaryColor())
                    .width(4f * context.resources.displayMetrics.density)
            )
        }

        val places = items.mapNotNull { item ->
            val latitude = item.latitude ?: return@mapNotNull null
            val longitude = item.longitude ?: return@mapNotNull null
            val position = LatLng(latitude, longitude)
            map.addMarker(MarkerOptions().position(position).title(item.title).snippet(item.description))
            position
        }

        val points = route + places
        if (points.isEmpty()) return
        val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
        val padding = (32 * context.resources.displayMetrics.density).toInt()
        if (container != null) {
            container.whenLaidOut { _, width, height ->
                if (width > 0 && height > 0) {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
                }
            }
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        }
    }
}
