/*
 * Defines two header kinds, recent and earlier, each holding the string resource shown as its
 * text.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R

enum class NotificationHeader(
    @StringRes val textRes: Int,
) {
    RECENT(R.string.notification_header_recent),
    EARLIER(R.string.notification_header_earlier),
}
