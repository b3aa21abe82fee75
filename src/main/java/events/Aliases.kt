package events

/** The names under which the first-commit Kotlin files import the analytics event class. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
