package nu.veldezo.shared.analytics

/**
 * Names the analytics back-ends that events and user properties can go to.
 */
object Analytics {
    enum class Provider {
        FIREBASE,
    }
}
