/*
 * Orders Country values by name with compareValues, which ranks a null name before any other.
 */
package register

import countries.Country
import java.util.Comparator

class NameComparator : Comparator<Country> {
    override fun compare(a: Country, b: Country): Int {
        return compareValues(a.name, b.name)
    }
}
