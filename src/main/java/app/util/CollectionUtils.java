package app.util;

import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nu.veldezo.event_core.data.model.ListUpdate;
import util.ItemClickKt;

/** Collection helpers for the Java listeners. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The rows of the updates list (timeline.TimelineAdapter) that show [update]: the update itself. */
    /** The last index of [list], -1 when it is empty. */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    /** Calls [onClick] with the holder's adapter position when its row is tapped. */
    public static void setItemClickListener(RecyclerView.ViewHolder holder, Function1<Integer, Unit> onClick) {
        ItemClickKt.onItemClick(holder, onClick);
    }

    public static List<Object> toItems(ListUpdate update) {
        return Collections.singletonList(update);
    }
}
