/*
 * Moves a map marker to each LatLng an animator produces. It does so only while the owning
 * AnimatedMarker's activeRequestId still equals the id this listener was built with, so an
 * animation that has been superseded keeps running without moving the marker.
 */
package app.maps.animation;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Id of the animation request this listener belongs to; it is compared on every frame with
     * owner.activeRequestId.
     */
    public final long requestId;

    public final AnimatedMarker owner;

    public MarkerAnimationListener(AnimatedMarker owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AnimatedMarker owner = this.owner;
        long requestId = this.requestId;

        Object animatedValue = animator.getAnimatedValue();
        // An animated value that is not a LatLng becomes null, and that frame is skipped.
        LatLng currPosition = animatedValue instanceof LatLng ? (LatLng) animatedValue : null;

        // Only the most recent animation request may move the marker
        Long activeRequestId = owner.activeRequestId;
        if (activeRequestId != null && activeRequestId.longValue() == requestId && currPosition != null) {
            Marker marker = owner.marker;
            // The marker may be null, for example before it is set on the owner; in that case the
            // frame is dropped rather than failing.
            if (marker != null) marker.setPosition(currPosition);
        }
    }
}
