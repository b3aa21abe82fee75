/*
 * Declares the suspending Retrofit call that fetches one article of an event.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path

import nu.veldezo.event_core.data.model.Article

interface ArticleApi {

    @GET("events/{eventId}/articles/{id}")
    suspend fun getArticle(@Path("id") articleId: Long, @Path("eventId") eventId: Long): Article

}
