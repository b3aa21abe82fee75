package register

import countries.Country
import java.util.Locale

/**
 * The countries of the country picker: every country the device knows, plus "xx" for a code that
 * is none of them (no country, or one the device does not know).
 */
object CountryHelper {
    private const val UNKNOWN_CODE = "xx"

    fun countries(): List<Country> = Country.all() + unknown()

    /** The country of [code] (any case); the "xx" entry for none or an unknown code. */
    fun findByCode(code: String?): Country = Country.fromCode(code) ?: unknown()

    private fun unknown() = Country(UNKNOWN_CODE, Locale("", UNKNOWN_CODE).displayCountry)
}
