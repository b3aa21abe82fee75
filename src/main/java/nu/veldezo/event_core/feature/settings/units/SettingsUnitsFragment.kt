/*
 * Lists the distance units from SettingsUnitsViewModel in a UnitsAdapter and marks the stored one.
 * A tap in the adapter calls select, which stores the unit and moves the mark through the selected
 * LiveData.
 */
package nu.veldezo.event_core.feature.settings.units

import app.observer.FragmentClickListener
import app.observers.ObserverDispatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsUnitsBinding
import units.UnitsAdapter

/** The unit of distance the app shows (kilometres or miles); a tap picks it. */
@AndroidEntryPoint(Fragment::class)
class SettingsUnitsFragment : Hilt_SettingsUnitsFragment(R.layout.fragment_settings_units) {

    val binding by viewBinding(FragmentSettingsUnitsBinding::bind) {
        recycler.adapter = null
    }

    val viewModel: SettingsUnitsViewModel by viewModels()

    val navController by lazyNavController()

    /**
     * Held by the fragment, not by the binding, so the same adapter and its selected value outlive
     * a view recreation and are reattached in onViewCreated.
     */
    @JvmField
    val adapter = UnitsAdapter { unit -> viewModel.select(unit) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(FragmentClickListener(this, 19))
        binding.recycler.adapter = adapter
        // The default case of the dispatcher (id 29) shows the units.
        viewModel.units.observe(viewLifecycleOwner, ObserverDispatcher(this, 29))
        // Every emission, including the initial stored preference, is handed to the adapter as the
        // marked unit.
        viewModel.selected.observe(viewLifecycleOwner) { adapter.selected = it }
    }
}
