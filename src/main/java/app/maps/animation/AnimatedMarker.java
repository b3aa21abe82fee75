package app.maps.animation;

import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker that glides to each new position along the great circle. Every request gets a new id;
 * only the animation of the latest request moves the marker (see MarkerAnimationListener), so a
 * new position takes over from a glide still running.
 */
public final class AnimatedMarker {

    /** The marker on the map; null once removed. */
    @Nullable
    public Marker marker;

    /** The id of the request allowed to move the marker; null while none is running. */
    @Nullable
    public Long activeRequestId;

    private long lastRequestId;

    public AnimatedMarker(@Nullable Marker marker) {
        this.marker = marker;
    }

    /** Glides the marker from where it is to [position] in [durationMillis]. */
    public void animateTo(LatLng position, long durationMillis) {
        Marker marker = this.marker;
        if (marker == null) {
            return;
        }
        long requestId = ++lastRequestId;
        activeRequestId = requestId;
        ValueAnimator animator = ValueAnimator.ofObject(SlerpEvaluator.INSTANCE, marker.getPosition(), position);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new MarkerAnimationListener(this, requestId));
        animator.start();
    }

    /** Removes the marker from the map; a glide still running no longer moves it. */
    public void remove() {
        activeRequestId = null;
        Marker marker = this.marker;
        if (marker != null) {
            marker.remove();
            this.marker = null;
        }
    }
}
