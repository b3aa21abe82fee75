package app.observers

import nu.veldezo.event_core.data.model.CountryCount

/**
 * A continent of the country list with its [children] (its countries), which the list shows under
 * it while it is [expanded].
 */
data class Group(
    @JvmField val continent: String,
    @JvmField val children: List<CountryCount>,
    @JvmField val expanded: Boolean = false,
)
