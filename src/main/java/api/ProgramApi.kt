/*
 * Fetches the timetable items of one race in an event. Both ids bind to their path segments by
 * name.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.TimetableItem

interface ProgramApi {

    @GET("events/{eventId}/races/{raceId}/program")
    suspend fun getProgram(@Path("raceId") raceId: Long, @Path("eventId") eventId: Long): List<TimetableItem>

}
