/*
 * A bottom sheet that edits the country of the event filter held by its parent fragment's
 * EventFilterViewModel. Three inputs feed the list: the search text, the view model's country
 * codes and the current filter. Each change of any of them rebuilds the whole list through
 * showOptions. Tapping a row passes its code through Selection to viewModel.setCountry and then
 * closes the sheet.
 */
package pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.race.sport.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.textChanges
import ext.viewBinding
import java.util.Locale
import nu.veldezo.event_core.databinding.FragmentSearchFilterBinding
import nu.veldezo.event_core.databinding.ItemSearchFilterOptionBinding
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel

/**
 * Picks the country of the event filter, from a list that the search input narrows (by name or
 * code). Shown by the event filter sheet, whose filter it edits: a tap on a country filters on it
 * and closes the picker, clear drops the country filter.
 */
class SearchFilterFragment : BottomSheetDialogFragment(R.layout.fragment_search_filter) {

    /**
     * The view model belongs to the parent fragment, so this sheet must be shown as a child
     * fragment; otherwise requireParentFragment throws IllegalStateException.
     */
    private val viewModel: EventFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Detaches the adapter from the RecyclerView, because the adapter is a fragment field that
     * outlives each view.
     */
    private val binding by viewBinding(FragmentSearchFilterBinding::bind) {
        recyclerView.adapter = null
    }

    /** The country of the filter. */
    @JvmField
    val selection = Selection()

    /**
     * Created once per fragment and reused when the view is recreated.
     */
    private val adapter = OptionsAdapter()

    /**
     * Country codes as strings, used as the region of a Locale in nameOf.
     */
    private var countries: List<String> = emptyList()

    private var query: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.clearButton.setOnClickListener(ClickHandler(this, 4))
        binding.searchInput.textChanges {
            query = it
            showOptions()
        }
        viewModel.countries.observe(viewLifecycleOwner) {
            countries = it
            showOptions()
        }
        viewModel.filter.observe(viewLifecycleOwner) { showOptions() }
    }

    /**
     * The trimmed query matches either the code or the localized name, ignoring case. For example,
     * " nl " trims to "nl", which matches the code "NL" directly. The matches are sorted by
     * displayed name, so the order follows the device language. The checked row is the filter's
     * current country.
     */
    private fun showOptions() {
        val text = query.trim()
        adapter.options = countries
            .filter { text.isEmpty() || it.contains(text, ignoreCase = true) || nameOf(it).contains(text, ignoreCase = true) }
            .sortedBy { nameOf(it) }
        adapter.selected = viewModel.filter.value?.country
        adapter.notifyDataSetChanged()
    }

    /**
     * Names come from the default locale. If the display name is blank, the code itself is shown.
     */
    private fun nameOf(country: String): String = Locale("", country).displayCountry.ifBlank { country }

    /**
     * An inner class, so update reaches this fragment's viewModel. Other classes get it through
     * the public selection field.
     */
    inner class Selection {
        /** Filters on [country]; null drops the country filter. */
        fun update(country: String?) {
            viewModel.setCountry(country)
        }
    }

    private inner class OptionsAdapter : RecyclerView.Adapter<OptionViewHolder>() {
        var options: List<String> = emptyList()
        var selected: String? = null

        override fun getItemCount(): Int = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
            OptionViewHolder(ItemSearchFilterOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The click listener is replaced on each bind and captures this row's code, so recycled
         * holders never pick the wrong country.
         */
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val country = options[position]
            holder.binding.name.text = nameOf(country)
            holder.binding.name.isChecked = country == selected
            holder.binding.name.setOnClickListener {
                selection.update(country)
                dismiss()
            }
        }
    }

    private class OptionViewHolder(val binding: ItemSearchFilterOptionBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TAG = "search_filter"
    }
}
