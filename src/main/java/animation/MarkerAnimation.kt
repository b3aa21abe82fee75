package animation

import app.maps.animation.AnimatedMarker
import com.google.android.gms.maps.model.LatLng

/**
 * A request to move a participant's [marker] to [position], gliding for [durationMillis].
 */
data class MarkerAnimation(
    val marker: AnimatedMarker,
    val position: LatLng,
    val durationMillis: Long = 1000L,
)
