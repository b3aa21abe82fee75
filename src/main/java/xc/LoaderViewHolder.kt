package xc

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLoaderBinding

/**
 * The first row of a ranking while an earlier page exists: a spinner; binding it loads that page.
 */
class LoaderViewHolder(val binding: ItemLoaderBinding) : RecyclerView.ViewHolder(binding.root)
