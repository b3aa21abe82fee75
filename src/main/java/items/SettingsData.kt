package items

import nu.veldezo.event_core.data.model.EventSettings

/**
 * The settings of the selected event that the settings screen shows: the profile's event settings,
 * null while there are none.
 */
data class SettingsData(
    val eventSettings: EventSettings?,
)
