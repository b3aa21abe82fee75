package iconmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Draws a map marker icon from a view: the content view, measured at its own size, on an optional
 * background.
 */
public final class MarkerIconBuilder {
    private final FrameLayout container;

    public MarkerIconBuilder(Context context) {
        this.container = new FrameLayout(context);
    }

    /** The background drawn behind the content; null for none. */
    public void setBackground(@Nullable Drawable background) {
        container.setBackground(background);
    }

    /** The view drawn as the icon, replacing an earlier one. */
    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The icon as a bitmap of the content's measured size (at least 1 x 1 pixel). */
    public Bitmap build() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
