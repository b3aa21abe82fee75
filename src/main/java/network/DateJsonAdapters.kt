package network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The API's dates as ISO-8601 strings: a moment with its offset ("2024-06-01T09:00:00+02:00",
 * also read with a zone id or "Z"), and a calendar date ("1990-04-21").
 */
object DateJsonAdapters {

    @ToJson
    fun zonedDateTimeToJson(value: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)

    @FromJson
    fun zonedDateTimeFromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)

    @ToJson
    fun localDateToJson(value: LocalDate): String = DateTimeFormatter.ISO_LOCAL_DATE.format(value)

    @FromJson
    fun localDateFromJson(value: String): LocalDate = LocalDate.parse(value)
}
