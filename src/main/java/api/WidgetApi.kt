/*
 * Lists an event's widgets as ListShortcut items and loads one widget as a Shortcut. Path values
 * bind by annotation name, not parameter order.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut

interface WidgetApi {

    @GET("events/{id}/widgets")
    suspend fun getWidgets(@Path("id") eventId: Long): List<ListShortcut>

    @GET("events/{eventId}/widgets/{id}")
    suspend fun getWidget(@Path("id") widgetId: Long, @Path("eventId") eventId: Long): Shortcut
}
