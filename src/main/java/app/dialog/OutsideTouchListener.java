/*
 * Decides whether a touch on the dialog's window lands outside its content area and, if so, hands
 * a copy of the event to the dialog itself. Touches inside return false so normal view dispatch
 * continues.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

/** This delegates interactions with the window outside the dialog */
public final class OutsideTouchListener implements View.OnTouchListener {
	public final Dialog dialog;
	public final int    top;
	public final int    left;
	public final int    touchSlop;

	public OutsideTouchListener(Dialog dialog, Rect targetBounds) {
		this.dialog = dialog;
		this.left = targetBounds.left;
		this.top = targetBounds.top;
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		View content = view.findViewById(Window.ID_ANDROID_CONTENT);
		// The content frame's position is shifted by the target rectangle's top-left corner so the
		// hit box matches where the content sits.
		int insetLeft = content.getLeft() + left;
		int insetRight = insetLeft + content.getWidth();
		int insetTop = content.getTop() + top;
		int insetBottom = insetTop + content.getHeight();

		if (new RectF(insetLeft, insetTop, insetRight, insetBottom).contains(event.getX(), event.getY())) {
			// inside
			return false;
		}

		MotionEvent outsideEvent = MotionEvent.obtain(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			// to send out we make it an ACTION_DOWN with invalid x/y positions
			outsideEvent.setAction(MotionEvent.ACTION_DOWN);
			// Placing the point one pixel past the scaled window touch slop on both axes makes the
			// dialog treat the down as out of bounds.
			outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
		}

		view.performClick();

		return dialog.onTouchEvent(outsideEvent);
	}
}
