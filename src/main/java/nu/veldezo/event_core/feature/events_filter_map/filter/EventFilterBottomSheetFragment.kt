package nu.veldezo.event_core.feature.events_filter_map.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import app.observer.ChangeObserver
import app.observer.FragmentClickListener
import app.race.sport.ClickHandler
import com.google.android.material.datepicker.MaterialDatePicker
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import eventfilter.EventFilterAdapter
import ext.viewBinding
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import pickers.SearchFilterFragment

/**
 * The filter sheet of the events filter map: a row per filter (sport, date, country, distance,
 * state), reset (shown while a filter is set) and apply, which applies the filter and closes the
 * sheet.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class EventFilterBottomSheetFragment : Hilt_EventFilterBottomSheetFragment(R.layout.fragment_event_filter) {

    val binding by viewBinding(FragmentEventFilterBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: EventFilterViewModel by viewModels()

    @JvmField
    val navControllerLazy = lazyNavController()

    /** The filter rows. Assigned in onViewCreated. */
    lateinit var adapter: EventFilterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = EventFilterAdapter(
            showCountry = resources.getBoolean(R.bool.event_filter_show_country),
            distances = resources.getStringArray(R.array.event_filter_distances).toList(),
            onToggle = { key, value -> viewModel.toggleOption(key, value) },
            onPick = { key ->
                when (key) {
                    EventFilterKey.DATE -> pickDateRange()
                    EventFilterKey.COUNTRY -> SearchFilterFragment().show(childFragmentManager, SearchFilterFragment.TAG)
                    else -> Unit
                }
            },
        )
        binding.recyclerView.adapter = adapter
        binding.reset.setOnClickListener(FragmentClickListener(this, 2))
        binding.applyButton.setOnClickListener(ClickHandler(this, 2))
        viewModel.filter.observe(viewLifecycleOwner, ScreenStateObserver(this, 4))
        // Applied: the sheet closes.
        viewModel.applied.observe(viewLifecycleOwner, ChangeObserver(this, 3))
    }

    /**
     * Asks for the days to filter on: from the start of the first day to the end of the last, in
     * the device's zone.
     */
    private fun pickDateRange() {
        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
        picker.addOnPositiveButtonClickListener { selection ->
            val first = selection.first ?: return@addOnPositiveButtonClickListener
            val last = selection.second ?: first
            val zone = ZoneId.systemDefault()
            // The picker gives each day as its midnight in UTC.
            val start = Instant.ofEpochMilli(first).atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(zone)
            val end = Instant.ofEpochMilli(last).atZone(ZoneOffset.UTC).toLocalDate().atTime(LocalTime.MAX).atZone(zone)
            viewModel.setDateRange(DateRange(start, end))
        }
        picker.show(childFragmentManager, DATE_PICKER_TAG)
    }

    companion object {

        private const val DATE_PICKER_TAG = "event_filter_date_range"
    }
}
