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
    /**
     * The Java form of the call that leaves parameters at their defaults: bit 32 of [defaults]
     * leaves useGps at its default (false).
     */
    constructor(
        role: ProfileRole?,
        startNumber: String?,
        newsletter: Boolean,
        generalUpdates: Boolean,
        trackingUpdates: Boolean,
        useGps: Boolean,
        defaults: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(role, startNumber, newsletter, generalUpdates, trackingUpdates, if (defaults and 32 != 0) false else useGps)

    /** Null until the server has stored these settings. */
    var id: Long? = null

    /** Present when the event lets participants link a start number. */
    var startNumberConfig: Any? = null

    /** The profile's registration for the event, null when not registered. */
    var registration: Any? = null

    val liveTrackingUpdates: Boolean
        get() = trackingUpdates
}
