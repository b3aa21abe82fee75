package features

import adapters.FeatureAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSettingsFeatureBinding
import nu.veldezo.event_core.global.Feature

/**
 * The features of the app with their switches, bound from [items]. Whoever replaces [items]
 * diffs the old against the new list with [FeaturesDiffCallback] first and dispatches the result
 * here; a tap on a switch goes to [onToggle].
 */
class FeaturesAdapter(
    private val onToggle: (Feature) -> Unit,
) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    @JvmField
    val items = mutableListOf<Feature>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureAdapter.FeatureViewHolder {
        val holder = FeatureAdapter.FeatureViewHolder(ItemSettingsFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.toggle.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onToggle(items[position])
            // The switch shows the feature's state after the toggle.
            notifyItemChanged(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: FeatureAdapter.FeatureViewHolder, position: Int) {
        val feature = items[position]
        holder.binding.name.text = feature.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        holder.binding.toggle.isChecked = FeatureFlags.isEnabled(feature)
    }
}
