/*
 * Holds contact details: a website and social links, either of which may be null.
 */
package nu.veldezo.event_core.data.model

data class ContactInfo(
    @JvmField val url: String?,
    @JvmField val socialLinks: List<SocialLink>?,
)
