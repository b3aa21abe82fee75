package nu.veldezo.event_core.data.model

/**
 * The stored points of interest of one race.
 */
data class PoiCache(
    val raceId: Long,
    @JvmField val pois: List<Poi>,
) {
    /** Same as [pois]. */
    val poi: List<Poi>
        get() = pois
}
