/*
 * Registers and deletes push tokens. Registration sends a string map as the body and is marked
 * Enveloped. Deletion has no body, so its map entries go into the query string.
 */
package api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.QueryMap

import nu.veldezo.event_core.data.model.PushToken
import nu.veldezo.shared.data.network.Enveloped

interface PushTokenApi {

    @POST("push-tokens")
    @Enveloped
    suspend fun registerPushToken(@Body body: Map<String, String>): PushToken

    /**
     * Each map entry becomes one URL-encoded query parameter of the DELETE.
     */
    @DELETE("push-tokens")
    suspend fun deletePushToken(@QueryMap params: Map<String, String>): Unit

}
