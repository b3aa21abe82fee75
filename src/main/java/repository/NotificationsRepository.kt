package repository

import api.NotificationApi
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection
import resource.Resource

/** The notifications of the selected event. */
@Singleton
class NotificationsRepository @Inject constructor(
    private val notificationApi: NotificationApi,
) {
    /** Whether the selected event has unread notifications. */
    suspend fun unread(): Resource<NotificationsUnread> = apiCall { notificationApi.getUnreadNotifications(selectedEventId()) }

    /** The first page of the selected event's notifications. */
    suspend fun notifications(): Resource<PagedCollection<Notification>> = apiCall { notificationApi.getNotifications(selectedEventId()) }

    /** The page of notifications at [url], a pagination link of an earlier page. */
    suspend fun notificationsPage(url: String): Resource<PagedCollection<Notification>> = apiCall { notificationApi.getNotificationsByUrl(url) }
}
