package nu.veldezo.shared.data.model

/**
 * Paging of a reply: the total number of items over all pages and the links to the pages next
 * to this one.
 */
data class Pagination(
    @JvmField val total: Int? = null,
    @JvmField val links: Links? = null,
)
