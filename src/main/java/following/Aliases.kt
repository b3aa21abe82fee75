package following

/** The name under which the first-commit Kotlin files import [app.following.FollowingAnalytics]. */
typealias FollowingAnalytics = app.following.FollowingAnalytics
