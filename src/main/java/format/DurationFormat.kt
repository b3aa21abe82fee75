package format

import java.time.Duration

/**
 * The duration as days, hours, minutes and seconds put into [format] (four `%s` in that order),
 * for example "%sd %sh %sm %ss" gives "1d 2h 3m 4s". With [padded] the hours, minutes and seconds
 * get two digits ("1d 02h 03m 04s").
 */
fun Duration.formatted(padded: Boolean, format: String): String {
    val days = seconds / 86_400
    val hours = seconds % 86_400 / 3_600
    val minutes = seconds % 3_600 / 60
    val secs = seconds % 60
    fun part(value: Long) = if (padded) "%02d".format(value) else value.toString()
    return String.format(format, days.toString(), part(hours), part(minutes), part(secs))
}
