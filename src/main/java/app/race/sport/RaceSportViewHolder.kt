/*
 * Holds the view binding for one race row so the adapter can reach its views.
 */
package app.race.sport

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemRaceSportBinding

class RaceSportViewHolder(val binding: ListItemRaceSportBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
