package dependency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * What the settings list depends on besides the profile and the event's settings: the device's
 * notification and location permissions, which the user changes outside the app. [refresh] is
 * called when the list is shown and when the user comes back from the system settings; every call
 * makes the list be built again.
 */
class SettingsDependency @Inject constructor() {

    private val refreshes = MutableLiveData(0)

    /** Changes on every [refresh]. */
    val changes: LiveData<Int> = refreshes

    fun refresh() {
        refreshes.value = (refreshes.value ?: 0) + 1
    }
}
