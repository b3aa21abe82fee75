package ae

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemRankingEmptyBinding

/**
 * The only row of a ranking without results, with a retry button.
 */
class EmptyStateViewHolder(val binding: ItemRankingEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates the row without attaching it to parent, since RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup, onRetry: () -> Unit): EmptyStateViewHolder {
            val binding = ItemRankingEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The retry listener is set once, when the row is created, so each later bind keeps
            // the same onRetry.
            binding.retryButton.setOnClickListener { onRetry() }
            return EmptyStateViewHolder(binding)
        }
    }
}
