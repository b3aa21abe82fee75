/*
 * Holds an article's id and its web address, which may be null.
 */
package nu.veldezo.event_core.data.model

data class Article(
    @JvmField val id: Long,
    @JvmField val url: String?,
)
