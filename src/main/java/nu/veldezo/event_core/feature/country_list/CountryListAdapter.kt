/*
 * Shows continent rows and country rows in one list, choosing the row kind by each item's runtime
 * type. Continent rows get one click listener when created, and it looks up the current item at
 * tap time. Diffing treats a continent and a country code as the identity and compares whole items
 * for contents. So a continent whose expanded flag was flipped by the view model's copy counts as
 * the same row with changed contents, and it is rebound in place.
 */
package nu.veldezo.event_core.feature.country_list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryCountViewHolder
import app.listeners.RegisterActionClickListener
import app.observers.Group
import java.util.Locale
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.databinding.ItemCountryCountBinding
import nu.veldezo.event_core.databinding.ItemCountryGroupBinding

/**
 * The flat country list: continent rows ([Group]) and, under an expanded one, its country rows
 * ([CountryCount]). A tap on a continent passes it to [onGroupClick]; a country row's holder
 * passes its country to [onCountryClick].
 */
class CountryListAdapter(
    private val onGroupClick: (Group) -> Unit,
    private val onCountryClick: (String) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Exposes its binding so that onBindViewHolder can set the continent name and the arrow.
     */
    class GroupViewHolder(val binding: ItemCountryGroupBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any item that is not a Group is given the country view type.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is Group) TYPE_GROUP else TYPE_COUNTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_GROUP) {
            val holder = GroupViewHolder(ItemCountryGroupBinding.inflate(inflater, parent, false))
            // The listener is set once per holder rather than on every bind, so it reads the
            // position only when the row is tapped.
            holder.binding.root.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is being removed or the list is mid-update, and the
                // tap is then dropped.
                if (position != RecyclerView.NO_POSITION) onGroupClick(getItem(position) as Group)
            }
            return holder
        }
        return CountryCountViewHolder(ItemCountryCountBinding.inflate(inflater, parent, false), onCountryClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Group -> {
                // The cast holds because getItemViewType picked this holder with the same Group
                // check.
                holder as GroupViewHolder
                holder.binding.name.text = item.continent
                // The arrow turns 180 degrees on an expanded continent and stays at 0 on a
                // collapsed one.
                holder.binding.arrow.rotation = if (item.expanded) 180f else 0f
            }
            is CountryCount -> {
                holder as CountryCountViewHolder
                // The country is an ISO code; its name is shown in the device language.
                holder.binding.name.text = Locale("", item.country).displayCountry
                // The listener is replaced on every bind, so a recycled holder never keeps the
                // previous country.
                holder.binding.root.setOnClickListener(RegisterActionClickListener(holder, item, 3))
            }
        }
    }

    private companion object {
        const val TYPE_GROUP = 0
        const val TYPE_COUNTRY = 1

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // A continent and a country are never the same item, so a changed type at a position
            // is a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
                oldItem is Group && newItem is Group -> oldItem.continent == newItem.continent
                oldItem is CountryCount && newItem is CountryCount -> oldItem.country == newItem.country
                else -> false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
