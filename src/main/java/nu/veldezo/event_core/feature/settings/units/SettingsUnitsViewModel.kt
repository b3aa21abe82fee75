/*
 * Serves the fixed list of UnitDistance values and the one in use, read from PreferenceStore when
 * the view model is created.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.PreferenceStore
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.UnitDistance

/** The units of distance and the one in use (stored by name under "unit_distance"). */
@HiltViewModel
class SettingsUnitsViewModel @Inject constructor() : BaseViewModel() {

    val units: LiveData<List<UnitDistance>> = MutableLiveData(UnitDistance.values().toList())

    /**
     * Seeded once at construction, so a change stored elsewhere during this view model's life is
     * not picked up.
     */
    private val selectedMutable = MutableLiveData(PreferenceStore.getPreferredUnitDistance())

    val selected: LiveData<UnitDistance> = selectedMutable

    fun select(unit: UnitDistance) {
        // Stores the enum name, for example a unit named MILES is saved as the string "MILES". The
        // ktx edit defaults to apply, so the write to disk finishes after this returns.
        PreferenceStore.defaultPreferences.edit { putString("unit_distance", unit.name) }
        selectedMutable.value = unit
    }
}
