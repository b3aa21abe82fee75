package repository

import androidx.lifecycle.LiveData
import api.TimelineApi
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Timeline
import resource.Resource

/** The timeline (updates feed) of the selected event, kept in [cache]. */
@Singleton
class TimelineRepository @Inject constructor(
    private val timelineApi: TimelineApi,
) {
    val cache = TimelineCache()

    /** Loads the first page of the selected event's timeline into [cache]. */
    suspend fun fetchTimeline(): Resource<Timeline> {
        val eventId = selectedEventId()
        val result = apiCall { timelineApi.getTimeline(eventId) }
        result.data?.let { cache.save(eventId, it) }
        return result
    }

    /**
     * Loads the timeline page at [url] (a next link) and appends its updates to the selected
     * event's timeline in [cache], which takes the page's pagination.
     */
    suspend fun fetchNextPage(url: String): Resource<Timeline> {
        val eventId = selectedEventId()
        val result = apiCall { timelineApi.getTimelineByUrl(url) }
        result.data?.let { page ->
            val loaded = cache.timelineNow(eventId)
            cache.save(
                eventId,
                loaded?.copy(updates = loaded.updates.orEmpty() + page.updates.orEmpty(), pagination = page.pagination) ?: page,
            )
        }
        return result
    }
}

/** The timeline of each event as last loaded. */
class TimelineCache {
    private val timelines = LiveDataCache<Long, Timeline>()

    /** The selected event's timeline. */
    fun timeline(): LiveData<Timeline> = timelines.get(selectedEventId())

    fun timelineNow(eventId: Long): Timeline? = timelines.value(eventId)

    fun save(eventId: Long, timeline: Timeline) = timelines.put(eventId, timeline)
}
