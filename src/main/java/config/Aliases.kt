package config

/** The name under which the first-commit Kotlin files import [theme.ColorStatusTints]. */
typealias ColorStatusTints = theme.ColorStatusTints

/** The name under which the first-commit settings screens import [theme.ColorStatusTints]. */
typealias EventConfig = theme.ColorStatusTints

/** The name under which the first-commit Kotlin files import [features.FeatureFlags]. */
typealias FeatureConfig = features.FeatureFlags
