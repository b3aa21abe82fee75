/*
 * One choice of a filter, held as its string value.
 */
package nu.veldezo.event_core.data.model

data class FilterOption(
    @JvmField val value: String,
)
