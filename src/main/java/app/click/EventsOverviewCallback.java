/*
 * Callback contract that receives an EventsOverviewFragment when that screen is opened.
 */
package app.click;

import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;

public interface EventsOverviewCallback {
    void onEventsOverviewOpened(EventsOverviewFragment endDrawerFragment);
}
