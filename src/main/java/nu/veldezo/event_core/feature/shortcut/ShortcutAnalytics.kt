package nu.veldezo.event_core.feature.shortcut

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.Shortcut

/** The analytics of the shortcut detail sheet. */
class ShortcutAnalytics(@JvmField val sender: AnalyticsSender) {

    /**
     * Logs that the page of [shortcut] (its current value) was shown with the page title [title];
     * nothing is logged before the shortcut is loaded.
     */
    fun log(shortcut: LiveData<Shortcut>, title: String) {
        val shortcutId = shortcut.value?.id ?: return
        sender.send(AnalyticsEvent("shortcut_view", AnalyticsEventParams.CustomShortcutParams(shortcutId, title)))
    }
}
