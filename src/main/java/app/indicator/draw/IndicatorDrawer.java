/*
 * Draws one indicator dot on a canvas, taking its radius, color and paint from the settings held
 * in a DataStore. The constructor builds a single filled, anti-aliased Paint and passes that same
 * Paint and DataStore to every animation object, so they all share paint state. Callers set
 * position, centerX and centerY before each drawCircle call. drawCircle reads those fields, and
 * the store through baseAnimation, to decide how that dot looks.
 */
package app.indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.type.AnimationType;

import app.indicator.draw.animation.ColorAnimation;
import app.indicator.draw.animation.DropAnimation;
import app.indicator.draw.animation.BaseAnimation;
import app.indicator.draw.animation.FillAnimation;
import app.indicator.draw.animation.ScaleAnimation;
import app.indicator.draw.animation.ScaleDownAnimation;
import app.indicator.draw.animation.SlideAnimation;
import app.indicator.draw.animation.SwapAnimation;
import app.indicator.draw.animation.ThinWormAnimation;
import app.indicator.draw.animation.WormAnimation;

import view.state.DataStore;

public final class IndicatorDrawer {

    /**
     * Each animation is built once in the constructor around the shared Paint and DataStore; only
     * baseAnimation and scaleAnimation are read in this class.
     */
    public ColorAnimation colorAnimation;
    public DropAnimation dropAnimation;
    public FillAnimation fillAnimation;
    public ScaleAnimation scaleAnimation;
    public ScaleDownAnimation scaleDownAnimation;
    public SlideAnimation slideAnimation;
    public SwapAnimation swapAnimation;
    public ThinWormAnimation thinWormAnimation;
    public WormAnimation wormAnimation;
    public BaseAnimation baseAnimation;

    /**
     * Index of the dot about to be drawn; drawCircle compares it with the store's selectedPosition
     * to choose the color and, for FILL, the paint.
     */
    public int position;
    public int centerY;
    public int centerX;

    /**
     * One Paint instance backs every animation, so a color or stroke width set through one of them
     * is what the next draw sees unless it is set again.
     */
    public IndicatorDrawer(DataStore dataStore) {
        Paint _paint = new Paint();
        _paint.setStyle(Paint.Style.FILL);
        _paint.setAntiAlias(true);

        this.baseAnimation = new BaseAnimation(_paint, dataStore);
        this.scaleAnimation = new ScaleAnimation(_paint, dataStore);
        this.wormAnimation = new WormAnimation(_paint, dataStore);
        this.slideAnimation = new SlideAnimation(_paint, dataStore);
        this.swapAnimation = new SwapAnimation(_paint, dataStore);
        this.scaleDownAnimation = new ScaleDownAnimation(_paint, dataStore);
        this.colorAnimation = new ColorAnimation(_paint, dataStore);
        this.thinWormAnimation = new ThinWormAnimation(_paint, dataStore);
        this.dropAnimation = new DropAnimation(_paint, dataStore);
        this.fillAnimation = new FillAnimation(_paint, dataStore);
    }

    /**
     * Draws nothing when scaleAnimation is null; otherwise every value comes from baseAnimation's
     * DataStore and the three public fields set by the caller.
     */
    public final void drawCircle(Canvas canvas, boolean isSelectedItem) {
        if (this.scaleAnimation != null) {
            BaseAnimation base = this.baseAnimation;
            int dotPosition = this.position;
            int cx = this.centerX;
            int cy = this.centerY;
            DataStore dataStore = base.dataStore;
            float radius = dataStore.radius;
            int stroke = dataStore.strokeWidth;
            float scaleFactor = dataStore.scaleFactor;
            int selectedColor = dataStore.selectedColor;
            int unselectedColor = dataStore.unselectedColor;
            int selectedPosition = dataStore.selectedPosition;
            AnimationType animationType = dataStore.animationType();
            // SCALE draws the unselected dots at radius times scaleFactor, while SCALE_DOWN does
            // this to the selected dot; with radius 6 and scaleFactor 0.7, an unselected dot under
            // SCALE gets radius 4.2 and the selected one keeps 6.
            float radiusFinal = (animationType == AnimationType.SCALE && !isSelectedItem) || (animationType == AnimationType.SCALE_DOWN && isSelectedItem) ? (radius * scaleFactor) : radius;
            // Color depends on position matching selectedPosition, not on isSelectedItem, so the
            // two tests can disagree for the same dot.
            int color = dotPosition == selectedPosition ? selectedColor : unselectedColor;
            Paint paint;
            // Unselected dots of the fill animation are drawn as outlines
            if (animationType == AnimationType.FILL && dotPosition != selectedPosition) {
                paint = base.strokePaint;
                // The stroke width is applied again on every call because the stroke paint is
                // shared and may have been changed elsewhere.
                paint.setStrokeWidth(stroke);
            } else {
                paint = base.paint;
            }
            // The color is set on the shared paint right before drawing, so each dot overwrites
            // whatever color the previous draw left.
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radiusFinal, paint);
        }
    }
}
