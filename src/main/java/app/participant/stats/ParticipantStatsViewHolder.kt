/*
 * Holds the view binding for one statistic cell so the adapter can reach its views.
 */
package app.participant.stats

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemParticipantStatsBinding

class ParticipantStatsViewHolder(val binding: ItemParticipantStatsBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
