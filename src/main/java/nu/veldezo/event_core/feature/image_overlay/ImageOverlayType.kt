package nu.veldezo.event_core.feature.image_overlay

/** The overlays: the welcome overlay of the timeline and the one of live tracking. */
enum class ImageOverlayType {
    TIMELINE,
    TRACKING,
}
