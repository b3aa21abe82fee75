package nu.veldezo.shared.data.model

/**
 * One page of a paged reply. The next page is fetched by the URL in pagination.links.next.
 */
data class PagedCollection<T>(
    val items: List<T> = emptyList(),
    val pagination: Pagination? = null,
)
