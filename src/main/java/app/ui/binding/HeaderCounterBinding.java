package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of item_header_button, a button row of the timeline header: the button between a top
 * and a bottom space. TimelineHeaderAdapter looks the views up and passes them in this order.
 */
public final class HeaderCounterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EventButton button;
    public final Space spaceBottom;
    public final Space spaceTop;

    public HeaderCounterBinding(LinearLayout rootView, EventButton button, Space spaceBottom, Space spaceTop) {
        this.rootView = rootView;
        this.button = button;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
