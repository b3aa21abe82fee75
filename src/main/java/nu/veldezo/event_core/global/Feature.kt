package nu.veldezo.event_core.global

import features.FeatureFlags

/**
 * A part of the app that can be switched on or off (Settings > Features); the stored list keeps
 * them by name.
 */
enum class Feature {
    LIVE_TRACKING,
    GPS_TRACKING,
    RANKINGS,
    UNKNOWN;

    /** Runs [block] only while this feature is enabled. */
    fun applyIfEnabled(block: () -> Unit) {
        if (FeatureFlags.isEnabled(this)) block()
    }
}
