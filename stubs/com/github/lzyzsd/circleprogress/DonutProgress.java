// Stand-in for com.github.lzyzsd.circleprogress.DonutProgress of the circle progress library
// (com.github.lzyzsd:circleprogress), which no registry here serves: only the members the app
// calls. A ring whose finished part, in the finished stroke colour, is progress / max of it.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one ring, inset by half its 4 dp stroke: the finished colour sweeps clockwise from the top
 * over progress / max of 360 degrees, and the unfinished colour fills the rest. Unlike the
 * library's view, this stub draws no centre text and reads no XML attributes.
 */
public class DonutProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float strokeWidth;
    private float progress = 0f;
    private int max = 100;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public float getProgress() {
        return progress;
    }

    /** Values above max are shown as max. */
    public void setProgress(float progress) {
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        ring.set(half, half, getWidth() - half, getHeight() - half);
        float sweep = progress / max * 360f;
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(ring, -90f + sweep, 360f - sweep, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(ring, -90f, sweep, false, paint);
    }
}
