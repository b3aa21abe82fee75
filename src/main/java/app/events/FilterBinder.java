/*
 * Declares one callback that receives an event filter bottom sheet fragment to bind.
 */
package app.events;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;

public interface FilterBinder {

    void bindFilter(EventFilterBottomSheetFragment fragment);
}
