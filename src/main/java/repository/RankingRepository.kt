package repository

import androidx.lifecycle.LiveData
import api.RankingApi
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import resource.Resource

/**
 * The rankings of the races ([rankingDao]), their results with the stored filter selections of
 * each ranking ([filterDao]), and the first results page last loaded for each race ([pageDao]).
 */
@Singleton
class RankingRepository @Inject constructor(
    private val rankingApi: RankingApi,
) {
    val rankingDao = RankingDao()

    val filterDao = RankingFilterDao()

    val pageDao = RankingPageDao()

    /** Loads the rankings of the race of the selected event into [rankingDao]. */
    suspend fun fetchRankings(raceId: Long): Resource<List<Ranking>> {
        val result = apiCall { rankingApi.getRankings(raceId, selectedEventId()) }
        result.data?.let { rankingDao.save(it) }
        return result
    }

    /**
     * The first page of the ranking's results, sorted and filtered by [params]; kept as the race's
     * first page in [pageDao].
     */
    suspend fun fetchRanking(rankingId: Long, raceId: Long, params: Map<String, String>?): RankingPagedCollection {
        val eventId = selectedEventId()
        val page = rankingApi.getRankingResults(raceId, rankingId, eventId, null, params.orEmpty())
        pageDao.save(RankingPage(raceId, eventId, page))
        return page
    }

    /** The first page of the ranking's results that match [query], filtered by [selections]. */
    suspend fun searchRankings(
        raceId: Long,
        rankingId: Long,
        query: String?,
        selections: Map<String, String>,
    ): RankingPagedCollection = rankingApi.getRankingResults(raceId, rankingId, selectedEventId(), query, selections)

    /** The results page at [url] (a next or previous link). */
    suspend fun searchRankings(url: String): Resource<RankingPagedCollection> = apiCall { rankingApi.getRankingsByUrl(url) }
}

/** The rankings loaded so far, by id. */
class RankingDao {
    private val rankings = LiveDataCache<Long, Ranking>()

    fun getRanking(rankingId: Long): LiveData<Ranking> = rankings.get(rankingId)

    fun save(list: List<Ranking>) = list.forEach { rankings.put(it.id, it) }
}

/** The filter selections of each ranking, for the app's run. */
class RankingFilterDao {
    private val filters = LiveDataCache<Long, RankingFilter>()

    /** The filter of the ranking; no value while none is set. */
    @Suppress("UNCHECKED_CAST")
    fun getFilter(rankingId: Long): LiveData<RankingFilter?> = filters.get(rankingId) as LiveData<RankingFilter?>

    fun saveFilter(filter: RankingFilter) = filters.put(filter.id, filter)
}

/** A first page of results as loaded for a race of an event. */
data class RankingPage(
    val raceId: Long,
    val eventId: Long,
    val collection: RankingPagedCollection,
)

/** The first results page last loaded for each race. */
class RankingPageDao {
    private val pages = LiveDataCache<Long, RankingPage>()

    /** The first page last loaded for the race of the event (event -1 without an id). */
    fun fetchFirstPage(raceId: Long, eventId: Long?): RankingPage? =
        pages.value(raceId)?.takeIf { it.eventId == (eventId ?: -1L) }

    fun save(page: RankingPage) = pages.put(page.raceId, page)
}
