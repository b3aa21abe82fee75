/*
 * Declares calls for a race's rankings, for the results of one ranking, and for a results page
 * loaded from a full URL.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import config.ColorStatusTints
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection

interface RankingApi {

    @GET("events/{eventId}/races/{raceId}/rankings")
    suspend fun getRankings(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long
    ): List<Ranking>

    /**
     * eventId defaults to ColorStatusTints.currentEventId(), evaluated on each call that omits it.
     * A null query is left out of the URL. Each params entry adds another query parameter, so
     * mapOf("page" to "2") adds page=2.
     */
    @GET("events/{eventId}/races/{raceId}/rankings/{rankingId}/results")
    suspend fun getRankingResults(
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @Path("eventId") eventId: Long = ColorStatusTints.currentEventId(),
        @Query("query") query: String? = null,
        @QueryMap params: Map<String, String> = emptyMap()
    ): RankingPagedCollection

    /**
     * Returns the same RankingPagedCollection as getRankingResults but from a full URL, resolved
     * against the base URL if relative.
     */
    @GET
    suspend fun getRankingsByUrl(@Url url: String): RankingPagedCollection
}
