package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the fill animation. */
public final class FillAnimation extends BaseAnimation {
    public FillAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
