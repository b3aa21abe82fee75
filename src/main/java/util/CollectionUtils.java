package util;

import java.util.Collections;
import java.util.List;

/** Collection helpers for the Java listeners. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A read-only list of the one [element]. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** The read-only list of the elements collected in [list], in their order. */
    public static <T> List<T> build(List<T> list) {
        return Collections.unmodifiableList(list);
    }
}
