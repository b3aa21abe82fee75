/*
 * Declares the participant calls for one event. They cover searching, loading one participant, its
 * stats and splits, posting start and stop actions, and following or unfollowing. Calls that take
 * a body use free-form Map<String, Any> values whose keys the caller chooses. Paged results come
 * back as PagedCollection, and getParticipantsByUrl fetches a page from a full URL.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection

// Keeps the Map<String, Any> bodies free of Java wildcards, which Retrofit rejects.
@JvmSuppressWildcards
interface ParticipantApi {

    /**
     * When raceId is null, Retrofit leaves race_id out of the URL entirely. The query string is
     * always sent, URL-encoded.
     */
    @GET("events/{eventId}/participants")
    suspend fun searchParticipants(
        @Path("eventId") eventId: Long,
        @Query("query") query: String,
        @Query("race_id") raceId: Long?
    ): PagedCollection<Participant>

    /**
     * Uses a full URL, resolved against the base URL if relative, and returns the same page type
     * as searchParticipants.
     */
    @GET
    suspend fun getParticipantsByUrl(@Url url: String): PagedCollection<Participant>

    /**
     * Path values bind by name, not parameter order. For example, participantId 7 and eventId 3
     * give events/3/participants/7.
     */
    @GET("events/{eventId}/participants/{id}")
    suspend fun getParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): Participant

    /**
     * The converter serializes the map body as the caller built it, and the Unit return discards
     * any response body. startParticipant below works the same way.
     */
    @POST("events/{eventId}/participants/{id}/stop")
    suspend fun stopParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, Any>
    ): Unit

    @POST("events/{eventId}/participants/{id}/start")
    suspend fun startParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, Any>
    ): Unit

    @GET("events/{eventId}/participants/{id}/stats")
    suspend fun getParticipantStats(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): List<MultiSportStatsItem>

    @GET("events/{eventId}/participants/{id}/splits")
    suspend fun getSplits(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): List<SportSplits>

    // Following

    @GET("following?include=event")
    suspend fun getFollowingEvents(): FollowingResponse

    /**
     * The include value is sent as a query parameter, whereas getFollowingEvents fixes
     * include=event in its path.
     */
    @GET("events/{eventId}/following")
    suspend fun getFollowing(
        @Path("eventId") eventId: Long,
        @Query("include") include: String
    ): FollowingResponse

    /**
     * Follow sends a map body and unfollow sends none, but both return the Participant from the
     * response.
     */
    @POST("events/{eventId}/following/{id}/follow")
    suspend fun followParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, Any>
    ): Participant

    @POST("events/{eventId}/following/{id}/unfollow")
    suspend fun unfollowParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long
    ): Participant

}
