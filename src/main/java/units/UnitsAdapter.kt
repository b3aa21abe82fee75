/*
 * Shows one row per distance unit in items, with a check on the unit equal to selected. The check
 * is tinted with the selected event's primary colour from ColorStatusTints. UnitsDiffCallback
 * compares the adapter's current items with a new list, and setting selected rebinds every row.
 */
package units

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.databinding.ItemSettingsUnitBinding
import theme.ColorStatusTints

/**
 * The units of distance to pick from; the one in use ([selected]) is checked and a tap goes to
 * [onUnitClick]. [items] holds the rows (the units list's observer replaces them).
 */
class UnitsAdapter(
    private val onUnitClick: (UnitDistance) -> Unit,
) : RecyclerView.Adapter<UnitsAdapter.UnitViewHolder>() {

    @JvmField
    val items = mutableListOf<UnitDistance>()

    var selected: UnitDistance? = null
        set(value) {
            field = value
            // Every row is rebound because both the previously checked row and the newly checked
            // row must change. With two units, rows 0 and 1 are rebound.
            notifyItemRangeChanged(0, items.size)
        }

    class UnitViewHolder(val binding: ItemSettingsUnitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val holder = UnitViewHolder(ItemSettingsUnitBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // Reads items at tap time so the unit passed matches the row as it is now.
            if (position != RecyclerView.NO_POSITION) onUnitClick(items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val unit = items[position]
        holder.binding.name.setText(unit.nameRes)
        holder.binding.check.isVisible = unit == selected
        holder.binding.check.imageTintList = ColorStatusTints.iconTintList()
    }

    private val UnitDistance.nameRes: Int
        @StringRes get() = when (this) {
            UnitDistance.KILOMETERS -> R.string.settings_units_kilometers
            UnitDistance.MILES -> R.string.settings_units_miles
        }
}

/** The difference between the rows of [adapter] and [newItems]: a unit is its own identity. */
class UnitsDiffCallback(
    private val adapter: UnitsAdapter,
    private val newItems: List<UnitDistance>,
) : DiffUtil.Callback() {
    /**
     * The old list is the adapter's live items, so the diff must be computed before items are
     * replaced.
     */
    override fun getOldListSize(): Int = adapter.items.size
    override fun getNewListSize(): Int = newItems.size
    /**
     * Identity and contents are both equality, so a unit in both lists is never reported as
     * changed. Check changes come only through selected.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items[oldItemPosition] == newItems[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items[oldItemPosition] == newItems[newItemPosition]
}
