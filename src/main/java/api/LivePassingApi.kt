/*
 * Fetches the last live passings of followed participants in one event as a list.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.LivePassing

interface LivePassingApi {

    @GET("events/{eventId}/following/passings/last")
    suspend fun getFollowedLivePassings(@Path("eventId") eventId: Long): List<LivePassing>

}
