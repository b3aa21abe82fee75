package nu.veldezo.event_core.data.model

/**
 * A profile's settings for one event. trackingUpdates is the "live_tracking" notification switch.
 */
data class EventSettings(
    @JvmField val role: ProfileRole?,
    @JvmField val startNumber: String?,
    @JvmField val newsletter: Boolean,
    @JvmField val generalUpdates: Boolean,
    @JvmField val trackingUpdates: Boolean,
    val useGps: Boolean = false,
) {
    /** Null until the server has stored these settings. */
    var id: Long? = null

    /** Present when the event lets participants link a start number. */
    var startNumberConfig: Any? = null

    /** The profile's registration for the event, null when not registered. */
    var registration: Any? = null

    val liveTrackingUpdates: Boolean
        get() = trackingUpdates
}
