/*
 * A date range with a required start, an optional end and a preset flag, mapped by Moshi and
 * Serializable.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class DateRange(val start: ZonedDateTime, val end: ZonedDateTime? = null, val isPreset: Boolean = false) : Serializable
