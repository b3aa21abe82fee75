package xc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemRankingLoadNextBinding
import theme.ColorStatusTints

/**
 * The last row of a ranking while a next page exists: a spinner; binding it loads that page.
 */
class LoadNextViewHolder(val binding: ItemRankingLoadNextBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LoadNextViewHolder {
            val binding = ItemRankingLoadNextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            (binding.progress as ProgressBar).indeterminateTintList = ColorStatusTints.highlightColorStateList()
            return LoadNextViewHolder(binding)
        }
    }
}
