package features

import android.view.View
import app.util.FeatureGate
import nu.veldezo.event_core.global.Feature

/**
 * Shows this view only when all [features] are enabled (see [FeatureGate.updateVisibility]), and
 * then passes it to [onAvailable].
 */
fun View.applyForFeature(features: Array<Feature>, forceVisible: Boolean, onAvailable: (View) -> Unit) =
    FeatureGate.updateVisibility(this, features, forceVisible, onAvailable)
