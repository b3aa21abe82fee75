/*
 * Lists races, each showing its sport icon, name and distance text. DiffUtil matches races by id
 * and compares them by equality, so a row is rebound only when its race's data changes. View
 * holders are built by inflating the row layout and looking up its three child views by ID, and
 * creation throws if any of them is absent.
 */
package app.race.sport

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListItemRaceSportBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport

class RaceSportAdapter : ListAdapter<Race, RaceSportViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RaceSportViewHolder, position: Int) {
        val race = getItem(position)!!

        // Tints are set only for known sports; for UNKNOWN the icon keeps whatever a recycled
        // holder last drew, but the next step hides it.
        if (race.sport !== Sport.UNKNOWN) {
            val context = holder.itemView.context
            val color = race.sport.getColor(context)

            holder.binding.icon.run {
                backgroundTintList =
                    ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 30))
                setImageResource(race.sport.iconRes)
                imageTintList = ColorStateList.valueOf(color)
            }
        }

        // isInvisible keeps the icon's space in the layout, so names stay aligned whether or not
        // an icon is shown.
        holder.binding.icon.isInvisible = race.sport == Sport.UNKNOWN

        holder.binding.name.text = race.name
        holder.binding.distance.text = race.getDistanceText(holder.binding.root.context, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceSportViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_race_sport, parent, false)
        // Remembers the ID being looked up so a missing view can be reported
        var missingId = R.id.distance
        // Lookups run in a fixed order, each only after the previous view was found.
        val distance = ViewBindings.findChildViewById<View>(view, R.id.distance) as TextView?
        if (distance != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
            if (icon != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                if (name != null) {
                    val root = view as ConstraintLayout
                    return RaceSportViewHolder(ListItemRaceSportBinding(root, distance, icon, name))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Race>() {
            override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
                // Races with the same id count as one item, so a changed race shows as an update
                // rather than a removal followed by an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
                return oldItem == newItem
            }
        }
    }
}
