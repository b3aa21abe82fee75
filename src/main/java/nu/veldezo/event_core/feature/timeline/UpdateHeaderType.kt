package nu.veldezo.event_core.feature.timeline

import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * The section headers of the timeline's updates list: the shortcuts (INFO), the updates, and the
 * partners before the first partners update. [directions] is where the header's "see all" leads;
 * the updates header has none.
 */
enum class UpdateHeaderType(@StringRes val title: Int) {
    INFO(R.string.timeline_header_info),
    UPDATES(R.string.timeline_header_updates),
    PARTNERS(R.string.timeline_header_partners);

    /** Whether the header shows a "see all" link. */
    val hasDirections: Boolean
        get() = this != UPDATES

    val directions: NavDirections?
        get() = when (this) {
            INFO -> ActionOnlyNavDirections(R.id.action_timeline_to_shortcutListFragment)
            UPDATES -> null
            PARTNERS -> ActionOnlyNavDirections(R.id.action_timeline_to_sponsorListBottomSheetFragment)
        }
}
