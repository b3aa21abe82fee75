/*
 * Saves an event's settings, either by replacing them with a whole EventSettings body or by
 * changing only named flags.
 */
package api

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.EventSettings

interface EventSettingsApi {

    @PUT("events/{id}/settings")
    suspend fun updateEventSettings(
        @Body settings: EventSettings,
        @Path("id") eventId: Long
    ): EventSettings

    /**
     * Sends only the given name-to-Boolean pairs as the body, unlike the PUT above.
     */
    @PATCH("events/{id}/settings")
    suspend fun patchEventSettings(
        @Body body: Map<String, Boolean>,
        @Path("id") eventId: Long
    ): EventSettings

}
