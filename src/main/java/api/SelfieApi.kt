/*
 * Uploads selfies, deletes them and lists overlays for an event. uploadSelfie sends parts the
 * caller built, so their names, file names and content types come from the caller. Both changing
 * calls return Unit and discard the response body.
 */
package api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.SelfieOverlay

import okhttp3.MultipartBody

interface SelfieApi {

    @Multipart
    @POST("events/{eventId}/selfies")
    suspend fun uploadSelfie(
        @Part parts: List<MultipartBody.Part>,
        @Path("eventId") eventId: Long
    ): Unit

    @DELETE("events/{eventId}/selfies/{id}")
    suspend fun deleteSelfie(@Path("id") selfieId: Long, @Path("eventId") eventId: Long): Unit

    @GET("events/{eventId}/selfies/overlays")
    suspend fun getSelfieOverlays(@Path("eventId") eventId: Long): List<SelfieOverlay>

}
