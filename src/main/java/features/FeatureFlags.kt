package features

import app.prefs.PreferenceStore
import nu.veldezo.event_core.global.Feature

/**
 * The features enabled in this run: read from the stored list ([PreferenceStore.enabledFeatures])
 * at first use; Settings > Features changes both.
 */
object FeatureFlags {
    @JvmField
    val enabledFeatures: MutableList<Feature> = PreferenceStore.enabledFeatures.toMutableList()

    fun isEnabled(feature: Feature): Boolean = feature in enabledFeatures

    /** [enabledFeatures] under the name the features screen uses. */
    val activeFeatures get() = enabledFeatures
}
