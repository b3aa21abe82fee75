package timeline

import androidx.lifecycle.Observer
import features.applyForFeature
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature

/**
 * Observes the timeline and fills the header and updates lists
 */
class TimelineObserver<T>(val fragment: TimelineFragment) : Observer<T> {
    override fun onChanged(value: T) {
        value?.let {
            // Null values leave both lists unchanged; non-Timeline values throw
            // ClassCastException.
            val timeline = it as Timeline

            fragment.binding.liveTracking.applyForFeature(
                arrayOf(Feature.LIVE_TRACKING),
                true,
                TimelineVisibilityAction(timeline)
            )

            fragment.headerAdapter.submitList(timeline.headerComponents)
            fragment.timelineAdapter.submitList(
                mutableListOf<Any>().apply {

                    // Read when the list is built, so the load-next item reflects the current
                    // pagination.
                    val hasNext =
                        timeline.pagination?.links?.next != null

                    // Build the list of items to display in the updates list.
                    if (!timeline.shortcuts.isNullOrEmpty()) {
                        add(UpdateHeaderType.INFO)
                        // The whole shortcuts list is added as one item, not spread into the list.
                        add(timeline.shortcuts)
                    }

                    add(UpdateHeaderType.UPDATES)

                    if (timeline.updates.isNullOrEmpty()) {
                        // The UPDATES header always comes first, followed by either this marker or
                        // the updates.
                        add("updates_empty")
                    } else {

                        // Insert the partners header before the first partners update
                        timeline.updates.toMutableList<Any>().apply {
                            // Only the first Partners update gets a header. Example: [A, P1, B,
                            // P2] becomes [A, PARTNERS, P1, B, P2].
                            indexOfFirst { update -> update is ListUpdate.Partners }.apply {
                                if (this > -1) {
                                    add(this, UpdateHeaderType.PARTNERS)
                                }
                            }
                        }.also { addAll(it) }
                    }

                    // Show a load-next item when there is a next page
                    if (hasNext) add("load_next")
                })
        }
    }
}
