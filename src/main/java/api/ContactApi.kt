/*
 * Declares one suspending Retrofit call that loads an event's contact information.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.ContactInfo

interface ContactApi {

    @GET("events/{eventId}/contact")
    suspend fun getContactInfo(
        @Path("eventId") eventId: Long
    ): ContactInfo
}
