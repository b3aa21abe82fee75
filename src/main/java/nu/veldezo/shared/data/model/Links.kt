package nu.veldezo.shared.data.model

/**
 * Links of a paged reply: the URLs of the next and previous pages, null on the last or first
 * page.
 */
data class Links(
    @JvmField val next: String? = null,
    @JvmField val prev: String? = null,
)
