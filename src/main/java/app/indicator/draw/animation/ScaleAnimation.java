package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the scale animation. */
public final class ScaleAnimation extends BaseAnimation {
    public ScaleAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
