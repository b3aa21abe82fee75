/*
 * Holds, as LiveData, the fixed feature list for the settings screen.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.global.Feature

@HiltViewModel
class SettingsFeaturesViewModel @Inject constructor(
) : BaseViewModel() {

    /**
     * Built once per view model: all Feature values except UNKNOWN, in declaration order.
     */
    val features = MutableLiveData(Feature.values().filter { it != Feature.UNKNOWN })
}
