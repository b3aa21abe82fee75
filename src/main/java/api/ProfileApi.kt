/*
 * Declares calls on the user's profile, both globally and within one event. They read it, send
 * free-form map bodies by POST or PATCH, delete it, upload an avatar, list profile events, read
 * event activity and unlink the event profile. The global and event versions mirror each other,
 * with the event ones adding eventId to the path. Avatar uploads are multipart requests with a
 * single file part.
 */
package api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PUT
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile

import okhttp3.RequestBody

// Keeps the Map<String, Any> bodies free of Java wildcards, which Retrofit rejects.
@JvmSuppressWildcards
interface ProfileApi {

    @GET("profile")
    suspend fun getProfile(): Profile

    /**
     * Both POST and PATCH take free-form maps whose keys the caller chooses, and both return the
     * Profile from the response.
     */
    @POST("profile")
    suspend fun updateProfile(@Body body: Map<String, Any>): Profile

    @PATCH("profile")
    suspend fun patchProfile(@Body body: Map<String, Any>): Profile

    /**
     * Returns Unit, so any response body is discarded.
     */
    @DELETE("profile")
    suspend fun deleteProfile(): Unit

    /**
     * Retrofit places the part name inside the Content-Disposition header, and the escaped quotes
     * close the name and add a file name. The result is form-data; name="avatar";
     * filename="avatar.jpg", whatever the RequestBody holds.
     */
    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") file: RequestBody
    ): Profile

    @GET("profile/events")
    suspend fun getProfileEvents(): List<Event>


    // Event Context

    @GET("events/{id}/profile")
    suspend fun getEventProfile(@Path("id") eventId: Long): Profile

    /**
     * Takes the same kind of free-form map as updateProfile, with eventId filled into the path.
     */
    @POST("events/{id}/profile")
    suspend fun postEventProfile(
        @Body body: Map<String, Any>,
        @Path("id") eventId: Long
    ): Profile

    @PATCH("events/{id}/profile")
    suspend fun patchEventProfile(
        @Body body: Map<String, Any>,
        @Path("id") eventId: Long
    ): Profile

    @GET("events/{id}/profile/activity")
    suspend fun getEventActivity(@Path("id") eventId: Long): List<ListUpdate>

    /**
     * A PUT with no body that returns the Profile from the response.
     */
    @PUT("events/{id}/profile/unlink")
    suspend fun unlinkEventProfile(@Path("id") eventId: Long): Profile

    /**
     * Uses the same part-name form as uploadAvatar, producing a part named avatar with the file
     * name avatar.jpg.
     */
    @Multipart
    @POST("events/{id}/profile/avatar")
    suspend fun uploadEventAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") file: RequestBody,
        @Path("id") eventId: Long
    ): Profile
}
