package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng

/**
 * url is the event's website. The timeline* and tracking* names and logos head the image overlay
 * of the timeline and of live tracking; headerImageUrl and headerLogoUrl head the timeline.
 */
data class Event(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val url: String?,
    @JvmField val application: Application?,
    @JvmField val favorite: Boolean,
    @JvmField val logoUrl: String?,
    val headerImageUrl: String?,
    val headerLogoUrl: String?,
    @JvmField val timelineName: String?,
    @JvmField val timelineLocation: String?,
    @JvmField val trackingLogoUrl: String?,
    @JvmField val trackingName: String?,
    @JvmField val trackingLocation: String?,
    val latitude: Double?,
    val longitude: Double?,
    val sections: List<Any>?,
    /** The event's branding colours ("#RRGGBB"); null for an event without its own branding. */
    val theme: Theme? = null,
) {
    /** The colour that tints the event's controls. */
    val primaryColor: String?
        get() = theme?.primaryColor

    /** The event's second colour, for highlights. */
    val accentColor: String?
        get() = theme?.secondaryColor

    data class Theme(
        val primaryColor: String?,
        val secondaryColor: String?,
        val backgroundColor: String?,
        val textColor: String?,
    )

    /**
     * The event's position, or null unless both coordinates are known.
     */
    val location: LatLng?
        get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
}
