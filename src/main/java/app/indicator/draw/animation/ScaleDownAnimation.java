package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the scale down animation. */
public final class ScaleDownAnimation extends BaseAnimation {
    public ScaleDownAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
