package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the worm animation. */
public final class WormAnimation extends BaseAnimation {
    public WormAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
