package observers

import animation.MarkerAnimation
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Animates a marker with the given animation.
 *
 * Implemented for [TrackingViewModel.animateMarker].
 */
class AnimateMarkerCoroutine(
    private val viewModel: TrackingViewModel,
    private val animation: MarkerAnimation,
) {

    /**
     * Not suspending; hands the animation to the tracking controller and returns.
     */
    fun run() {
        viewModel.trackingController.animateMarker(animation)
    }

}
