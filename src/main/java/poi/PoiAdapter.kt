/*
 * A ListAdapter of points of interest whose rows are diffed with DIFF_CALLBACK. Each row shows an
 * icon (ic_poi when the POI has none), a name, a description (hidden when empty) and a distance.
 * The distance is measured at bind time from currentLocation with Location.distanceBetween and
 * converted to km or miles according to PreferenceStore. Setting currentLocation does not change
 * the list items, so DiffUtil sees nothing new. The caller must rebind the rows itself for
 * distances to appear or update.
 */
package poi

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceStore
import com.google.android.gms.maps.model.LatLng
import com.mylaps.eventapp.granfondohincapieseries.R
import java.text.DecimalFormat
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.databinding.ListItemPoiBinding

/**
 * Points of interest with their icon, name, description and, once [currentLocation] is known, the
 * distance from there in the preferred unit.
 */
class PoiAdapter : ListAdapter<Poi, PoiAdapter.PoiViewHolder>(DIFF_CALLBACK) {

    /** The user's location; rows show no distance while it is null. Rebind rows after a change. */
    @JvmField
    var currentLocation: LatLng? = null

    class PoiViewHolder(val binding: ListItemPoiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder =
        PoiViewHolder(ListItemPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = getItem(position)
        val context = holder.binding.root.context
        holder.binding.icon.setImageResource(poi.icon?.imageRes ?: R.drawable.ic_poi)
        holder.binding.name.text = poi.name
        holder.binding.description.text = poi.description
        holder.binding.description.isVisible = poi.description.isNotEmpty()

        val location = currentLocation
        /**
         * Visibility is set on every bind because recycled holders keep the state of their
         * previous row.
         */
        holder.binding.distance.isVisible = location != null
        if (location != null) {
            val metres = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, poi.latitude, poi.longitude, metres)
            val miles = PreferenceStore.getPreferredUnitDistance() == UnitDistance.MILES
            // Uses the "0.#" format with at most one decimal and no trailing zero. For example,
            // 2414 m gives "2.4" in km and 1.49998 rounds to "1.5" in miles, while 1000 m gives
            // "1".
            val value = DecimalFormat("0.#").format(if (miles) metres[0] / METRES_PER_MILE else metres[0] / 1000.0)
            val unit = context.getString(if (miles) R.string.unit_mi_short else R.string.unit_km_short)
            // The string resource wraps the combined value and unit, such as "2.4 km".
            holder.binding.distance.text = context.getString(R.string.race_detail_poi_distance, "$value $unit")
        }
    }

    private companion object {
        /**
         * Metres in one international mile.
         */
        const val METRES_PER_MILE = 1609.344

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Poi>() {
            // Rows count as the same item when name and coordinates match, so two POIs with equal
            // name and position are treated as one row.
            override fun areItemsTheSame(oldItem: Poi, newItem: Poi) =
                oldItem.name == newItem.name && oldItem.latitude == newItem.latitude && oldItem.longitude == newItem.longitude

            // Changed contents are detected through Poi.equals.
            override fun areContentsTheSame(oldItem: Poi, newItem: Poi) = oldItem == newItem
        }
    }
}
