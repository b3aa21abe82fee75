/*
 * Maps an event to its sections, or to an empty list when the event or its sections are null.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.arch.core.util.Function
import nu.veldezo.event_core.data.model.Event

internal class EventListMapper : Function<Event?, List<*>> {
    override fun apply(input: Event?): List<*> {
        return input?.sections.orEmpty()
    }
}
