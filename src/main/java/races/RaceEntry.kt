package races

import nu.veldezo.event_core.data.model.Race

/** A race chip of Find participants: the race and whether it is the selected filter. */
data class RaceEntry(
    @JvmField val race: Race,
    @JvmField val checked: Boolean,
)
