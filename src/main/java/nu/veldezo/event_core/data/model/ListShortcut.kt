package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailDirections

/**
 * One of the event's shortcuts (widgets). type is "custom", "selfie", "program" or "contact".
 */
data class ListShortcut(
    val id: Long,
    val name: String,
    val type: String,
) {
    val directions: NavDirections?
        get() = toDirections()

    /**
     * Where a tap on the shortcut leads; null for a type the app does not know, and such a
     * shortcut does nothing.
     */
    fun toDirections(): NavDirections? = when (type) {
        "custom" -> ShortcutDetailDirections(id)
        "selfie" -> ActionOnlyNavDirections(R.id.action_global_selfie)
        "program" -> ActionOnlyNavDirections(R.id.action_explore_to_programBottomSheetFragment)
        "contact" -> ActionOnlyNavDirections(R.id.action_global_contactBottomSheetFragment)
        else -> null
    }
}
