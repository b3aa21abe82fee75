/*
 * Shows races in a RecyclerView and diffs list updates by race id and content. Each row is
 * inflated from list_item_race, and its views are looked up one by one before a RaceViewHolder is
 * built. Clicks go through RaceItemClickListener back to onRaceClick. At bind time each race is
 * compared with selectedRaceId to choose its icon, text colour and selection marker, and the
 * divider is hidden on the last row.
 */
package app.racelist

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.color.MaterialColors
import theme.ColorStatusTints
import app.ui.binding.EventHeaderBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

class RaceListAdapter(
    val onRaceClick: (Race) -> Unit,
) : ListAdapter<Race, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * -1L selects no row unless a race has that id. Only onBindViewHolder reads this field, and
     * Race equality ignores it, so changing it alone updates rows only once they are rebound.
     */
    @JvmField
    var selectedRaceId: Long = -1L

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns RaceViewHolder.
        holder as RaceViewHolder
        val item: Race = getItem(position)

        val isSelected = selectedRaceId == item.id
        // This is checked against currentList, so in a three-race list only position 2 hides its
        // divider.
        val isLastItem = position == currentList.lastIndex

        // Update icon
        val imageView = holder.binding.button as ImageView
        when {
            // Show the race state icon if this item is not selected
            !isSelected -> {
                // The tint is reset on every unselected bind, so a recycled holder does not keep a
                // selected row's highlight tint.
                imageView.imageTintList =
                    ColorStateList.valueOf(MaterialColors.getColor(imageView, R.attr.colorOnBackground))

                imageView.setImageResource(
                    when (item.state) {
                        // This when has no else branch, so every RaceState needs a drawable here:
                        // races before or during the event share the start icon.
                        RaceState.BEFORE,
                        RaceState.DURING,
                        -> R.drawable.ic_start
                        RaceState.AFTER -> R.drawable.ic_finish
                    }
                )
            }
            else -> {
                // Show the tracking icon if this item is selected
                imageView.imageTintList = ColorStatusTints.highlightTintList()
                imageView.setImageResource(R.drawable.ic_tracking)
            }
        }

        // Show name and distance
        val leg = item.name
        val nameAndDistance = holder.binding.progress as TextView
        // The format string gets the race name first and its distance text second.
        nameAndDistance.text = nameAndDistance.context.getString(
            R.string.race_name_and_distance,
            leg, item.distanceText(nameAndDistance.context, true)
        )

        // The colour is set on every bind, so recycled rows never keep a stale highlight.
        val nameAndDistanceColor = when {
            isSelected -> ColorStatusTints.highlightColor()
            else -> MaterialColors.getColor(holder.binding.layout, R.attr.titleTextColor)
        }

        nameAndDistance.setTextColor(nameAndDistanceColor)

        // Show info
        holder.binding.title.text = item.infoText()

        // Check the selected race and hide the divider after the last item
        holder.binding.image.isInvisible = !isSelected
        // The marker above uses isInvisible and keeps its space, while the divider uses isGone and
        // is dropped from layout.
        holder.binding.divider.isGone = isLastItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one listener per holder. It holds this adapter, so the clicked position is
        // resolved against currentList at click time.
        val onClick = RaceItemClickListener(this)
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_race, parent, false)

        // Bind the item views; the first missing one is reported
        var missingId = R.id.check
        // missingId is advanced before each lookup, so a null result still names that view. For
        // example, a missing info view reports R.id.info.
        val check: ImageView? = ViewBindings.findChildViewById(view, R.id.check)
        if (check != null) {
            missingId = R.id.divider
            val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.icon
                val icon: ImageView? = ViewBindings.findChildViewById(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.info
                    val info: TextView? = ViewBindings.findChildViewById(view, R.id.info)
                    if (info != null) {
                        missingId = R.id.name_and_distance
                        val nameAndDistance: TextView? = ViewBindings.findChildViewById(view, R.id.name_and_distance)
                        if (nameAndDistance != null) {
                            // This assumes the layout's root is a ConstraintLayout; any other root
                            // throws ClassCastException.
                            val layout = view as ConstraintLayout
                            return RaceViewHolder(
                                binding = EventHeaderBinding(layout, check, divider, icon, info, nameAndDistance, 1),
                                onClick = onClick,
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and getResourceName expands the id
        // into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    companion object {
        /**
         * Matching ids mark the same race, so DiffUtil can move or update rows instead of
         * replacing them.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
                // Full equality decides whether a race with the same id needs rebinding.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
