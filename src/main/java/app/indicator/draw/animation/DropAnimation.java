package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/** The dots of the page indicator for the drop animation. */
public final class DropAnimation extends BaseAnimation {
    public DropAnimation(Paint paint, DataStore dataStore) {
        super(paint, dataStore);
    }
}
