package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the swap animation. */
public final class SwapAnimation extends BaseAnimation {
    public SwapAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
