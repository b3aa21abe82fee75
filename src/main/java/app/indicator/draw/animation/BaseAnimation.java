package app.indicator.draw.animation;

import android.graphics.Paint;

import view.state.DataStore;

/**
 * Draws the dots of the page indicator for one animation kind: the shared fill [paint], a stroke
 * paint for outlined dots, and the indicator's [dataStore].
 */
public class BaseAnimation {

    public final Paint paint;
    public final Paint strokePaint;
    public final DataStore dataStore;

    public BaseAnimation(Paint paint, DataStore dataStore) {
        this.paint = paint;
        this.dataStore = dataStore;
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
    }
}
