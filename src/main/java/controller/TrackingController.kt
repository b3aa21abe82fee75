package controller

import animation.MarkerAnimation
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * The map side of the tracking screen's view model: the POI load in progress and the marker
 * animations.
 */
class TrackingController @Inject constructor() {

    /** The race whose POIs are being loaded, or null. */
    var savePois: Long? = null

    /** The POI load in progress for [savePois]; cancelled when the POI race is cleared. */
    var setPOIsCallback: Job? = null

    /** Glides the animation's marker to its new position. */
    fun animateMarker(animation: MarkerAnimation) {
        animation.marker.animateTo(animation.position, animation.durationMillis)
    }
}
