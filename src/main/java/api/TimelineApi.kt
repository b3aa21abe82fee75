/*
 * Loads an event's Timeline by event id, or from a full URL through getTimelineByUrl, with both
 * returning the same type.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

import nu.veldezo.event_core.data.model.Timeline

interface TimelineApi {

    @GET("events/{id}/timeline")
    suspend fun getTimeline(@Path("id") eventId: Long): Timeline

    @GET
    suspend fun getTimelineByUrl(@Url url: String): Timeline
}
