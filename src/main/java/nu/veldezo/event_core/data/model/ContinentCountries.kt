package nu.veldezo.event_core.data.model

/**
 * The countries of one continent, as GET countries returns them.
 */
data class ContinentCountries(
    val continent: String,
    val countries: List<CountryCount>,
)
