package app.util

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The date of [date] in the device's zone and locale, in [style], for example "Jun 4, 2024" for
 * FormatStyle.MEDIUM.
 */
fun formatDate(date: ZonedDateTime, style: FormatStyle): String =
    date.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedDate(style))
