package nu.veldezo.event_core.feature.notifications

/**
 * Keys of the saved-state handle of the bottom-navigation screens below the notification list.
 */
object DashboardFragmentBottomNav {
    /**
     * Set to true on the previous back-stack entry once notifications were shown, so that the
     * screen below clears its unread dot when the list is popped.
     */
    const val BACK_NAV_CLEAR_NOTIFICATIONS = "back_nav_clear_notifications"
}
