package stats;

import java.util.ArrayList;

/**
 * The statistics cells of a participant while they are collected, in the order they are shown;
 * {@code util.CollectionUtils.build} turns it into the read-only list that goes to the adapter.
 */
public final class StatItemList<T> extends ArrayList<T> {
}
