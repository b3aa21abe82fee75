/*
 * Declares the suspending Retrofit calls for events: listing, filtering, searching, loading one
 * event with or without extra includes, its explore header and featured updates, and favorite
 * events. The listing, filter, search and favorites calls return PagedCollection pages, and
 * getEventPageByUrl returns the same type from a full URL rather than a fixed path. Adding and
 * removing a favorite are POSTs that return the Event from the response.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.shared.data.model.PagedCollection

interface EventApi {

    /**
     * Retrofit sends this request to the given URL, resolving a relative one against the base URL,
     * so no path or query is built here.
     */
    @GET
    suspend fun getEventPageByUrl(@Url url: String): PagedCollection<Event>

    @GET("events/overview")
    suspend fun getEventsOverview(): EventsOverview

    @GET("events")
    suspend fun getEvents(): PagedCollection<Event>

    /**
     * Same endpoint as getEvents, with itemsPerPage sent as a query parameter.
     */
    @GET("events")
    suspend fun getEventsPage(@Query("itemsPerPage") itemsPerPage: Int): PagedCollection<Event>

    /**
     * The filters string is sent as a single URL-encoded query parameter, and its format is up to
     * the caller.
     */
    @GET("events")
    suspend fun getFilteredEvents(@Query("filters") filters: String): PagedCollection<Event>

    @GET("events/{id}")
    suspend fun getEvent(@Path("id") eventId: Long): Event

    /** Event with detail includes (application, register_url, etc.). */
    @GET("events/{id}?include=application,register_url,website,active_runner_count")
    suspend fun getEventWithDetails(@Path("id") eventId: Long): Event

    @GET("events/{id}/explore")
    suspend fun getExploreHeader(@Path("id") eventId: Long): ExploreHeaderComponent

    @GET("events/{id}/featured")
    suspend fun getFeaturedUpdates(@Path("id") eventId: Long): List<ListUpdate.Featured>


    @GET("events/favorites")
    suspend fun getFavoriteEvents(): PagedCollection<Event>

    @POST("events/favorites/{id}/add")
    suspend fun addFavorite(@Path("id") eventId: Long): Event

    @POST("events/favorites/{id}/remove")
    suspend fun removeFavorite(@Path("id") eventId: Long): Event

    @GET("events/search")
    suspend fun searchEvents(@Query("q") searchQuery: String): PagedCollection<Event>
}
