/*
 * A named selfie overlay, with an optional image address.
 */
package nu.veldezo.event_core.data.model

data class SelfieOverlay(
    @JvmField val name: String?,
    @JvmField val imageUrl: String? = null,
)
