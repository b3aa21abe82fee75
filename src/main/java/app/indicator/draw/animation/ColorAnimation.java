package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the color animation. */
public final class ColorAnimation extends BaseAnimation {
    public ColorAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
