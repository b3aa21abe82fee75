package ui;

import android.content.Context;

/** {@link TopSmoothScroller} under the name app/click/ClickHandler2 uses (scrolls the ranking list to its top). */
public final class TopScroller extends TopSmoothScroller {

    public TopScroller(Context context) {
        super(context);
    }
}
