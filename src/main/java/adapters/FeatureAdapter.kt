package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import features.FeatureFlags
import nu.veldezo.event_core.databinding.ItemSettingsFeatureBinding
import nu.veldezo.event_core.global.Feature

/**
 * The features of the app, each with a switch that shows whether it is on in this run; a tap on
 * the switch goes to [onToggle], which turns the feature on or off.
 */
class FeatureAdapter(
    private val onToggle: (Feature) -> Unit,
) : ListAdapter<Feature, FeatureAdapter.FeatureViewHolder>(DIFF_CALLBACK) {

    class FeatureViewHolder(val binding: ItemSettingsFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val holder = FeatureViewHolder(ItemSettingsFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.toggle.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onToggle(getItem(position))
            // The switch shows the feature's state after the toggle.
            notifyItemChanged(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = getItem(position)
        holder.binding.name.text = feature.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        holder.binding.toggle.isChecked = FeatureFlags.isEnabled(feature)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Feature>() {
            override fun areItemsTheSame(oldItem: Feature, newItem: Feature) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Feature, newItem: Feature) = oldItem == newItem
        }
    }
}
