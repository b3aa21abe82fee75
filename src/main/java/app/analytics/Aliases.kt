package app.analytics

/** The names under which the first-commit Kotlin files import the analytics classes. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
typealias AnalyticsSender = analytics.AnalyticsSender
