package util

import java.time.ZonedDateTime

/** Conversions of date-times to the values stored in preferences. */
object TimeConversions {
    /** The instant of [time] in epoch milliseconds. */
    @JvmStatic
    fun toEpochMillis(time: ZonedDateTime): Long = time.toInstant().toEpochMilli()
}
