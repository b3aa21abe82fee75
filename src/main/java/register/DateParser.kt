package register

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of birth as the account service takes them: "yyyy-MM-dd". */
object DateParser {
    private const val PATTERN = "yyyy-MM-dd"

    /** The date of [value]; null for an empty or unparseable text. */
    fun parseDate(value: String?): Date? {
        if (value.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(PATTERN, Locale.ROOT).apply { isLenient = false }.parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
