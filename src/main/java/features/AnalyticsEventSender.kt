/*
 * Sends one analytics event per call through the held sender, picking the event name from mode.
 * trackView tells all four screens apart. Each shortcut click method tells only mode 2 apart from
 * the rest, so modes 0, 1 and any other value all report timeline click events. Every event
 * carries default params except custom shortcut clicks, which carry the shortcut id and title. No
 * state changes between calls, so the methods can be called in any order.
 */
package features

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import analytics.AnalyticsSender

// mode selects the screen the events belong to: 0 find participants, 1 selfie, 2 shortcuts, otherwise timeline
class AnalyticsEventSender(@JvmField val sender: AnalyticsSender, val mode: Int) {
    /** The [sender], under the name the timeline's click handler uses. */
    val analytics: AnalyticsSender get() = sender

    /**
     * Sends exactly one view event. For example, mode 1 gives "selfie_view", while mode 7 or -1
     * falls to the else branch and gives "timeline_view".
     */
    fun trackView() {
        when (mode) {
            0 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "find_participants_view",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }

            1 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "selfie_view",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }

            2 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "shortcuts_view",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
            else -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "timeline_view",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
        }
    }

    /**
     * Only mode 2 gets the shortcuts name. Modes 0 and 1 send "timeline_click_shortcut_contact",
     * even though their view events use other names.
     */
    fun clickShortcutContact() {
        when (mode) {
            2 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "shortcuts_click_shortcut_contact",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
            else -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "timeline_click_shortcut_contact",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
        }
    }

    /**
     * Follows the same two-way split as clickShortcutContact: mode 2 sends the shortcuts name, and
     * every other mode sends the timeline name.
     */
    fun clickShortcutProgram() {
        when (mode) {
            2 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "shortcuts_click_shortcut_program",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
            else -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "timeline_click_shortcut_program",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
        }
    }

    /**
     * Follows the same two-way split: mode 2 sends "shortcuts_click_shortcut_selfie", and every
     * other mode, including 1, sends the timeline name.
     */
    fun clickShortcutSelfie() {
        when (mode) {
            2 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "shortcuts_click_shortcut_selfie",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
            else -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "timeline_click_shortcut_selfie",
                        params = AnalyticsEventParams.Default(),
                    )
                )
            }
        }
    }

    /**
     * Both branches build identical CustomShortcutParams from id and title, passed unchanged, so
     * only the event name differs between modes.
     */
    fun clickShortcutCustom(id: Long, title: String) {
        when (mode) {
            2 -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "shortcuts_click_shortcut_custom",
                        params = AnalyticsEventParams.CustomShortcutParams(
                            shortcutId = id,
                            title = title,
                        )
                    )
                )
            }
            else -> {
                sender.send(
                    AnalyticsEvent(
                        eventName = "timeline_click_shortcut_custom",
                        params = AnalyticsEventParams.CustomShortcutParams(
                            shortcutId = id,
                            title = title,
                        )
                    )
                )
            }
        }
    }
}
