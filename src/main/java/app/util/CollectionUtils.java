package app.util;

import java.util.Collections;
import java.util.List;

import nu.veldezo.event_core.data.model.ListUpdate;

/** Collection helpers for the Java listeners. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The rows of the updates list (timeline.TimelineAdapter) that show [update]: the update itself. */
    public static List<Object> toItems(ListUpdate update) {
        return Collections.singletonList(update);
    }
}
