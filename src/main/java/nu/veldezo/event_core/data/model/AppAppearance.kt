package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.PickerItem

/**
 * The app appearance the user picks in the settings. setting is the AppCompatDelegate night mode
 * stored under "dark_mode_setting"; -1, the value read when nothing is stored, follows the system.
 */
enum class AppAppearance(val setting: Int, @StringRes val nameRes: Int) : PickerItem {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.settings_appearance_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.settings_appearance_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.settings_appearance_dark);

    /**
     * The settings row shows the selected appearance under the same name as the picker.
     */
    @get:StringRes
    override val titleRes: Int
        get() = nameRes
}
