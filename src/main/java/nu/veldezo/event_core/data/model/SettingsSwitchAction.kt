/*
 * Names the setting that a SwitchRemote or SwitchNotification row carries.
 */
package nu.veldezo.event_core.data.model

enum class SettingsSwitchAction {
    NEWSLETTER,
    GENERAL_UPDATES,
    LIVE_TRACKING_UPDATES,
    PRIVATE_ACCOUNT,
    USE_GPS,
}
