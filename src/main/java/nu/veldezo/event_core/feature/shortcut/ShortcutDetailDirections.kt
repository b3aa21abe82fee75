package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/** Opens the detail sheet of the shortcut [shortcutId] from any screen (a global action). */
data class ShortcutDetailDirections(val shortcutId: Long) : NavDirections {
    override val actionId: Int = R.id.action_global_shortcutDetailBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong(ARG_SHORTCUT_ID, shortcutId) }

    companion object {
        const val ARG_SHORTCUT_ID = "shortcutId"
    }
}
