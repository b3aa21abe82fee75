package observers

import nu.veldezo.event_core.data.model.Participant

/**
 * Orders the followed participants of the tracking map's pager by name, ignoring case.
 */
class ParticipantComparator<T : Participant> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        String.CASE_INSENSITIVE_ORDER.compare(first.name(), second.name())
}
