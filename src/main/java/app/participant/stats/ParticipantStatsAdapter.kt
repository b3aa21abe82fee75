/*
 * Shows participant statistics in a RecyclerView grid of columnCount columns, with one cell per
 * ParticipantStat. Items are keyed by their type both for stable IDs and for DiffUtil, so a newly
 * submitted list keeps the views of stats whose type is still present and rebinds only the ones
 * whose contents changed. Each view holder is built by inflating the item layout and looking up
 * its four child views by ID, and creation fails at once if any of them is absent. Binding hides
 * the divider on cells in the first column.
 */
package app.participant.stats

import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemParticipantStatsBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import statistics.ParticipantStat

class ParticipantStatsAdapter(
    val columnCount: Int
) : ListAdapter<ParticipantStat, ParticipantStatsViewHolder>(diffCallback) {

    init {
        // Stable IDs let RecyclerView match views to stats across updates, which relies on
        // getItemId giving each stat type its own value.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position)!!.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantStatsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_participant_stats, parent, false)
        // Remembers the ID being looked up so a missing view can be reported
        var missingId = R.id.divider
        // Lookups run in a fixed order, and each runs only after the previous view was found; a
        // null skips the rest and falls through to the throw below.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.guide
            val guide = ViewBindings.findChildViewById<View>(view, R.id.guide)
            if (guide != null) {
                missingId = R.id.statDescription
                val statDescription = ViewBindings.findChildViewById<View>(view, R.id.statDescription) as TextView?
                if (statDescription != null) {
                    missingId = R.id.statValue
                    val statValue = ViewBindings.findChildViewById<View>(view, R.id.statValue) as TextView?
                    if (statValue != null) {
                        val root = view as ConstraintLayout
                        return ParticipantStatsViewHolder(
                            ItemParticipantStatsBinding(root, divider, guide, statDescription, statValue)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ParticipantStatsViewHolder, position: Int) {
        val item = getItem(position)!!
        val pos = currentList.indexOf(item)
        // Example with columnCount 3: positions 0, 3 and 6 leave remainder 0, so their divider is
        // hidden, while 1, 2, 4 and 5 show it. A columnCount of zero throws ArithmeticException
        // here.
        val showsDivider = pos % columnCount != 0

        holder.binding.divider.isGone = !showsDivider

        holder.binding.statValue.setText(item.value)
        holder.binding.statDescription.setText(item.description)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ParticipantStat>() {
            override fun areItemsTheSame(oldItem: ParticipantStat, newItem: ParticipantStat): Boolean {
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem: ParticipantStat, newItem: ParticipantStat): Boolean {
                // Uses ParticipantStat's equals, so a change in any compared field rebinds that
                // cell.
                return oldItem == newItem
            }
        }
    }
}
