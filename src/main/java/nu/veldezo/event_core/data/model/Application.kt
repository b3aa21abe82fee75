package nu.veldezo.event_core.data.model

/**
 * The event's own app, included with an event's details.
 */
data class Application(
    @JvmField val storeUrl: String?,
)
