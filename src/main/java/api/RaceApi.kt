/*
 * Declares the race calls for an event: listing races with or without a caller-chosen include,
 * loading one race, and loading its markers as Poi items.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race

interface RaceApi {

    @GET("events/{eventId}/races")
    suspend fun getRaces(@Path("eventId") eventId: Long): List<Race>

    /**
     * The include query is fixed in the relative URL, so each call asks for route, timelines and
     * register_url.
     */
    @GET("events/{eventId}/races/{id}?include=route,timelines,register_url")
    suspend fun getRace(@Path("id") raceId: Long, @Path("eventId") eventId: Long): Race

    /**
     * Same endpoint as getRaces, with the include value sent URL-encoded as a query parameter.
     */
    @GET("events/{eventId}/races")
    suspend fun getRacesWithInclude(@Path("eventId") eventId: Long, @Query("include") include: String): List<Race>

    @GET("events/{eventId}/races/{id}/markers")
    suspend fun getRaceMarkers(@Path("id") raceId: Long, @Path("eventId") eventId: Long): List<Poi>
}
