package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the slide animation. */
public final class SlideAnimation extends BaseAnimation {
    public SlideAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
