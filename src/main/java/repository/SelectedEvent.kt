package repository

import app.prefs.PreferenceStore

/**
 * The id of the selected event for the event's API paths; -1 (which no event has) while none is
 * selected.
 */
internal fun selectedEventId(): Long = PreferenceStore.getSelectedEventId() ?: -1L
