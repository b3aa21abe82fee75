package nu.veldezo.event_core.data.model

/**
 * name identifies the link in analytics, title is shown; without an icon GENERAL_SOCIAL is shown.
 */
data class SocialLink(
    @JvmField val name: String?,
    @JvmField val title: String?,
    @JvmField val url: String?,
    @JvmField val icon: Icon?,
)
