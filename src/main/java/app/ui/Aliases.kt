package app.ui

/** The name under which the first-commit Kotlin files import [theme.ColorStatusTints]. */
typealias ColorStatusTints = theme.ColorStatusTints
