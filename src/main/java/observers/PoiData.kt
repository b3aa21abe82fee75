package observers

import nu.veldezo.event_core.data.model.Poi

/**
 * Holds POI data for the map.
 *
 * @param visible Whether the POIs are visible
 * @param pois A list of all POIs
 * @param activePoi The active POI to show
 */
data class PoiData(
    @JvmField val visible: Boolean,
    @JvmField val pois: List<Poi>,
    @JvmField val activePoi: Poi?,
) {
    /** [activePoi] under the name the map observer reads. */
    @JvmField
    val selectedPoi: Poi? = activePoi
}
