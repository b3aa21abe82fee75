/*
 * Holds the current appearance, starting from the stored preference, for the appearance screen to
 * show and change.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.AppAppearance
import app.prefs.PreferenceStore

@HiltViewModel
class SettingsAppearanceViewModel @Inject constructor() : BaseViewModel() {

    /**
     * first() throws if no AppAppearance has the stored setting, or -1 when none is stored.
     */
    val appearance = MutableLiveData(PreferenceStore.defaultPreferences.getInt("dark_mode_setting", -1).let { setting -> AppAppearance.values().first { it.setting == setting } })
    val appearanceLiveData = appearance

}
