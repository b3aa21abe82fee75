/*
 * Declares calls to read an event's notifications, check the unread state, and mark one or all
 * notifications as read. getNotifications fetches a page by event id, and getNotificationsByUrl
 * fetches a page of the same type from a full URL. Both mark-read calls return Unit, so their
 * response bodies are discarded.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Url

import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection

interface NotificationApi {

    @GET
    suspend fun getNotificationsByUrl(@Url url: String): PagedCollection<Notification>

    @GET("events/{eventId}/notifications")
    suspend fun getNotifications(@Path("eventId") eventId: Long): PagedCollection<Notification>

    @GET("events/{eventId}/notifications/unread")
    suspend fun getUnreadNotifications(@Path("eventId") eventId: Long): NotificationsUnread

    @POST("events/{eventId}/notifications/read-all")
    suspend fun markAllNotificationsRead(@Path("eventId") eventId: Long): Unit

    /**
     * Retrofit binds path values by annotation name, so id and eventId can appear in either order.
     * For example, 12 and 3 give events/3/notifications/12/read.
     */
    @POST("events/{eventId}/notifications/{id}/read")
    suspend fun markNotificationRead(
        @Path("id") notificationId: Long,
        @Path("eventId") eventId: Long
    ): Unit

}
