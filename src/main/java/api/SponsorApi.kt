/*
 * Fetches an event's sponsors as a list of SponsorCategory.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.SponsorCategory

interface SponsorApi {

    @GET("events/{id}/sponsors")
    suspend fun getSponsors(@Path("id") eventId: Long): List<SponsorCategory>

}
