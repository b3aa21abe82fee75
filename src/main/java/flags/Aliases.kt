package flags

/** The name under which the first-commit Kotlin files import [features.FeatureFlags]. */
typealias FeatureFlags = features.FeatureFlags
