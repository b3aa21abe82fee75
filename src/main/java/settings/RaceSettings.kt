package settings

import app.prefs.PreferenceStore

/**
 * The race last viewed on the tracking map (preference "last_viewed_race").
 */
object RaceSettings {
    /** The id of the last viewed race, -1 when none was stored. */
    @JvmStatic
    fun getLastViewedRace(): Long = PreferenceStore.defaultPreferences.getLong("last_viewed_race", -1L)
}
