package following

/** The following screen's [app.following.TrackingScreenLogger] (variant 0: following_view), as the first-commit Kotlin files name it. */
typealias FollowingAnalytics = app.following.TrackingScreenLogger
