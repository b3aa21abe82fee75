package explore;

/**
 * Callback with no arguments; implementers react in onExplore.
 */
public interface ExploreListener {
    void onExplore();
}
