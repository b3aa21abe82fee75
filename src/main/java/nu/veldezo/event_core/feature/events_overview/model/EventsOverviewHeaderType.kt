/*
 * Lists the headers of the events overview, each pairing a title string resource with whether an
 * arrow is shown.
 */
package nu.veldezo.event_core.feature.events_overview.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R

enum class EventsOverviewHeaderType(
    @StringRes val titleRes: Int,
    val showArrow: Boolean
) {
    /**
     * Of these four headers, only this one shows no arrow.
     */
    SPORTS(R.string.events_overview_header_sports, false),
    TODAY(R.string.events_overview_header_today, true),
    UPCOMING(R.string.events_overview_header_upcoming, true),
    FINISHED(R.string.events_overview_header_finished, true)
}
