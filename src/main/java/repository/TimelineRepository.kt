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
}

/** The timeline of each event as last loaded. */
class TimelineCache {
    private val timelines = LiveDataCache<Long, Timeline>()

    /** The selected event's timeline. */
    fun timeline(): LiveData<Timeline> = timelines.get(selectedEventId())

    fun save(eventId: Long, timeline: Timeline) = timelines.put(eventId, timeline)
}
