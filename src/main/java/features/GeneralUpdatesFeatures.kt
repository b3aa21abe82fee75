package features

import theme.ColorStatusTints

/**
 * Which request changes the "general updates" notifications of the selected event: the event's
 * settings (PATCH events/{id}/settings, the new API) or the event's profile with the flag under
 * "event_settings" (the legacy API, for back-ends without the settings endpoint). Without a
 * selected event there are no settings to change.
 */
object GeneralUpdatesFeatures {

    /** The back-end of this app serves events/{id}/settings. */
    private const val SETTINGS_ENDPOINT = true

    fun isNewApi(): Boolean = ColorStatusTints.hasEvent() && SETTINGS_ENDPOINT

    fun isLegacyApi(): Boolean = ColorStatusTints.hasEvent() && !SETTINGS_ENDPOINT
}
