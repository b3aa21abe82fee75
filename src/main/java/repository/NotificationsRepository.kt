package repository

import api.NotificationApi
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.NotificationsUnread
import resource.Resource

/** The notifications of the selected event. */
@Singleton
class NotificationsRepository @Inject constructor(
    private val notificationApi: NotificationApi,
) {
    /** Whether the selected event has unread notifications. */
    suspend fun unread(): Resource<NotificationsUnread> = apiCall { notificationApi.getUnreadNotifications(selectedEventId()) }
}
