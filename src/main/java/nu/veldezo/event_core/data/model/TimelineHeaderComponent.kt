package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/**
 * A row of the timeline header. In JSON each row names its subtype under "type" (see
 * ModelJsonAdapters).
 */
sealed class TimelineHeaderComponent {
    /** Counts down to eventDate. */
    data class Counter(
        val title: String?,
        val eventDate: ZonedDateTime,
    ) : TimelineHeaderComponent()

    /**
     * magicSpaceType is the button's background; TRANSPARENT leaves it without one. A tap follows
     * the action's directions, or else opens link.
     */
    data class Button(
        val text: String?,
        val textColor: HeaderButtonColor,
        val icon: Icon?,
        val iconColor: HeaderButtonColor,
        val magicSpaceType: HeaderButtonColor,
        val action: ButtonAction? = null,
        val link: String? = null,
    ) : TimelineHeaderComponent()

    data class Statistics(
        val title: String?,
        val data: List<StatisticsItem>,
    ) : TimelineHeaderComponent()

    /** One value of a Statistics row with its subtitle. */
    data class StatisticsItem(
        val value: Int,
        val subtitle: String?,
    )
}
