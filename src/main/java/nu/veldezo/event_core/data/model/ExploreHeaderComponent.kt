package nu.veldezo.event_core.data.model

/**
 * The explore page's header. A tap follows the action's directions, or else opens link; title is
 * its text.
 */
data class ExploreHeaderComponent(
    val action: ButtonAction?,
    val link: String?,
    val title: String? = null,
)
