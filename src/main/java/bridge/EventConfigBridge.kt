package bridge

import app.prefs.PreferenceStore
import config.ConfigBridge
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the per-event preferences (the last viewed race, ranking and ranking race) with the event
 * they were stored for: they belong to the event stored under "config_event_id".
 */
@Singleton
class EventConfigBridge @Inject constructor() : ConfigBridge {

    /**
     * Makes the per-event preferences belong to the selected event: when another event is selected
     * than the one they were stored for, they are cleared. Does nothing while no event is selected.
     */
    fun prepare() {
        val selected = PreferenceStore.getSelectedEventId() ?: return
        val preferences = PreferenceStore.defaultPreferences
        if (preferences.getLong(KEY_CONFIG_EVENT_ID, -1L) != selected) {
            clearEventPreferences()
            preferences.edit().putLong(KEY_CONFIG_EVENT_ID, selected).apply()
        }
    }

    /** The event is about to change: clears the per-event preferences. */
    override fun update() {
        clearEventPreferences()
        PreferenceStore.defaultPreferences.edit().remove(KEY_CONFIG_EVENT_ID).apply()
    }

    private fun clearEventPreferences() {
        PreferenceStore.clearLastViewedRace()
        PreferenceStore.clearLastViewedRanking()
        PreferenceStore.clearLastViewedRankingRace()
    }

    private companion object {
        const val KEY_CONFIG_EVENT_ID = "config_event_id"
    }
}
