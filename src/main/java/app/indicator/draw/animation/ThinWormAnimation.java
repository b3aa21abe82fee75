package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the thin worm animation. */
public final class ThinWormAnimation extends BaseAnimation {
    public ThinWormAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
