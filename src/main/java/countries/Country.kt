package countries

import java.util.Locale

/**
 * A country a profile can give as its nationality: its ISO 3166 [code] (as the profile stores it)
 * and its [name] in the device language.
 */
data class Country(
    val code: String,
    val name: String,
) {
    companion object {
        /** Every country the device knows, sorted by name. */
        fun all(locale: Locale = Locale.getDefault()): List<Country> =
            Locale.getISOCountries()
                .map { code -> Country(code, Locale("", code).getDisplayCountry(locale)) }
                .sortedBy { it.name }

        /** The country of [code] (any case), or null for none or an unknown code. */
        fun fromCode(code: String?, locale: Locale = Locale.getDefault()): Country? {
            val upper = code?.uppercase(Locale.ROOT) ?: return null
            if (upper !in Locale.getISOCountries()) return null
            return Country(upper, Locale("", upper).getDisplayCountry(locale))
        }
    }
}
