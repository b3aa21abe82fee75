/*
 * Turns a country code into its Country through CountryHelper.findByCode, as an arch-core
 * Function.
 */
package register

import countries.Country
import androidx.arch.core.util.Function

class CountryMapper : Function<String, Country> {
    override fun apply(countryCode: String?): Country {
        return CountryHelper.findByCode(countryCode)
    }
}
