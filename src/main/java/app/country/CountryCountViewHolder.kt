package app.country

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemCountryCountBinding

/** A country row of the country list; [onClick] takes the country of the tapped row. */
class CountryCountViewHolder(
    @JvmField val binding: ItemCountryCountBinding,
    @JvmField val onClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
