package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsSender
import app.clicks.ObserverDispatcher as ClicksObserverDispatcher
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import app.prefs.PreferenceStore
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import explore.ScreenViewTracker
import ext.apiCall
import ext.mirror
import ext.pairs
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import ranking.ParticipantStatus
import ranking.RankingItem
import repository.RaceRepository
import repository.RankingRepository
import theme.ColorStatusTints
import util.combineLatest

@HiltViewModel
class RankingViewModel @Inject constructor(
    private val raceRepository: RaceRepository,
    val rankingRepository: RankingRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Logs "rankings_view"; its sender logs the screen's clicks. */
    @JvmField
    val analytics = ScreenViewTracker(analyticsSender, 5)

    private var resultsJob: Job? = null
    @JvmField
    var pollingJob: Job? = null

    /** The link to the page before the first loaded one; null on the first page. */
    var firstPageUrl: String? = null
    /** The link to the page after the last loaded one; null on the last page. */
    var nextPageUrl: String? = null
    private var rankingTitle: String? = null

    private val selectedRaceId = MutableLiveData<Long?>()
    /**
     * Setting the same race ID again does not re-run the race lookup below.
     */
    private val currentRaceId = selectedRaceId.distinctUntilChanged()
    /**
     * A null ID is looked up as -1, and repeated equal race values are not re-emitted.
     */
    private val raceLiveData = currentRaceId.switchMap { raceRepository.getRace(it ?: -1).distinctUntilChanged() }
    @JvmField
    val raceDetails = raceLiveData
    /** Same as [raceDetails]. */
    @JvmField
    val race: LiveData<Race> = raceLiveData

    private val rankings = MutableLiveData<List<Ranking>>()
    private val selectedRankingId = MutableLiveData<Long?>()
    @JvmField
    val selectedRanking = selectedRankingId.switchMap { rankingRepository.rankingDao.getRanking(it ?: -1) }
    /** Same as [selectedRanking]. */
    @JvmField
    val ranking: LiveData<Ranking> = selectedRanking
    /**
     * Recomputed whenever either the ranking list or the selected ID changes.
     */
    val rankingItems = combineLatest(rankings, selectedRankingId).map(RankingItemsMapper()::apply)

    @JvmField
    val rankingFilterLiveData = selectedRankingId.switchMap { rankingRepository.filterDao.getFilter(it ?: -1).distinctUntilChanged() }
    val hasActiveFilter = rankingFilterLiveData.map(HasActiveFilterMapper()::apply)

    val hasRaceAndRanking = combineLatest(currentRaceId, selectedRankingId).map(HasBothIdsMapper()::apply)

    /** Current list of participants */
    private val participants = MediatorLiveData<List<Participant>>().apply {
        addSource(rankingFilterLiveData, ChangeObserver(this@RankingViewModel, 17))
        addSource(selectedRanking, ClicksObserverDispatcher(this@RankingViewModel, 20))
    }
    val participantList: LiveData<List<Participant>> = participants

    /** Selected participant */
    private val selectedParticipant = MutableLiveData<Participant?>()
    val selectedParticipantLive: LiveData<Participant?> = selectedParticipant
    val selectedParticipantResult = combineLatest(selectedParticipantLive, raceLiveData)
    val hasSelectedParticipant = selectedParticipantLive.map(HasParticipantMapper()::apply)

    /** Current state of the race */
    private val raceState = MediatorLiveData<Pair<ParticipantStatus, RaceState>>().apply {
        addSource(selectedParticipantResult, ObserverDispatcher(this@RankingViewModel, 19))
    }
    val raceStateLive: LiveData<Pair<ParticipantStatus, RaceState>> = raceState
    /** Same as [raceStateLive], for posting the linked participant's status. */
    @JvmField
    val rankingResult: MutableLiveData<Pair<ParticipantStatus, RaceState>> = raceState

    private val loadingState = MutableLiveData(false)
    val isLoading = loadingState.mirror()

    init {
        viewModelScope.launch {
            loadInitialRanking()
        }
    }

    /**
     * Opens the race last viewed in the rankings when the event still has it, else the event's
     * first race.
     */
    private suspend fun loadInitialRanking() {
        val lastViewedRaceId = PreferenceStore.defaultPreferences.getLong("last_viewed_ranking_race", -1L)
        val races = unwrap(raceRepository.refreshRaces()).orEmpty()
        val race = races.firstOrNull { it.id == lastViewedRaceId } ?: races.firstOrNull()
        setRaceId(race?.id)
    }

    /**
     * Loads the rankings of the race and selects the last viewed one when the race has it, else
     * its first active ranking, else its first. The race is remembered for the next visit.
     */
    private suspend fun loadRankingForId(raceId: Long) {
        val editor = PreferenceStore.defaultPreferences.edit()
        editor.pairs("last_viewed_ranking_race" to raceId)
        editor.apply()

        onLoadStart()
        raceRepository.loadRacesIfNeeded(raceId)
        val list = unwrap(rankingRepository.fetchRankings(raceId)).orEmpty()
        rankings.value = list
        onResultsLoaded()

        val lastViewedRankingId = PreferenceStore.defaultPreferences.getLong("last_viewed_ranking", -1L)
        val ranking = list.firstOrNull { it.id == lastViewedRankingId }
            ?: list.firstOrNull { it.isActive }
            ?: list.firstOrNull()
        if (ranking == null) {
            // A race without rankings has no results.
            participants.value = listOf()
        } else if (ranking.id == selectedRankingId.value) {
            // The same ranking again (a refresh) does not change the selection: reload its results.
            ClicksObserverDispatcher(this, 20).onChanged(ranking)
        }
        setSelectedRankingId(ranking?.id)
    }

    private fun onLoadStart() {
        loadingState.value = true
    }

    private fun onResultsLoaded() {
        loadingState.value = false
    }

    /**
     * Load the results for the given [rankingId]. If the [params] argument is present,
     * those parameters will be used to sort/filter the results.
     */
    fun getResultsForRanking(
        raceId: Long,
        rankingId: Long,
        params: Map<String, String>?
    ) {
        // Cancel any fetch still running so a slower, older response cannot overwrite the results
        // of this newer request.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            onLoadStart()

            // Try to fetch the results based on the active filters. If that fetch fails for
            // some reason, try to load the first page.
            val results = unwrap(apiCall { rankingRepository.fetchRanking(rankingId, raceId, params) })
                ?: rankingRepository.pageDao.fetchFirstPage(raceId, ColorStatusTints.getEventId())?.collection

            // Set the correct URL for fetching new pages
            firstPageUrl = results?.pagination?.links?.prev
            nextPageUrl = results?.pagination?.links?.next
            // Assigned even when null, so results without a participant clear any earlier
            // selection.
            selectedParticipant.value = results?.meta?.participant
            rankingTitle = results?.meta?.title

            // Parse the ranking, and reset the list of participants
            mergeRankingPage(results, false, true)

            onResultsLoaded()
        }
    }

    /**
     * Merge a freshly fetched page of participants into the current list.
     *
     * @param ranking [RankingPagedCollection] containing participants
     * @param previousPage If true merge participants in front of the existing data
     * @param reset If true reset the participant list
     */
    fun mergeRankingPage(
        ranking: RankingPagedCollection?,
        previousPage: Boolean = false,
        reset: Boolean = false,
    ) {
        // A null collection or null data counts as an empty page, so a reset with no results
        // leaves an empty list.
        val freshParticipants = ranking?.data.orEmpty()
        if (reset) {
            // With reset the list is emptied first, so the merge below yields only the fresh page.
            participants.value = listOf()
        }
        val updatedParticipant = (participants.value?.toList() ?: arrayListOf()).toMutableList()

        val mergedList = arrayListOf<Participant>().apply {
            // Earlier pages go in front and later pages after. For example, existing [C, D] with
            // fresh [A, B] gives [A, B, C, D] for a previous page and [C, D, A, B] otherwise.
            if (previousPage) {
                addAll(freshParticipants)
                addAll(updatedParticipant)
            } else {
                addAll(updatedParticipant)
                addAll(freshParticipants)
            }
        }
        participants.value = mergedList
    }

    /**
     * Reload the data of the selected race, or the initial data if no race is selected.
     */
    fun refresh() {
        if (currentRaceId.value != null) {
            val raceId = currentRaceId.value ?: -1L
            viewModelScope.launch {
                loadRankingForId(raceId)
            }
        } else {
            viewModelScope.launch {
                loadInitialRanking()
            }
        }
    }

    /**
     * Update the selected race ID. A different race clears the selected ranking.
     */
    fun setRaceId(raceId: Long?) {
        // A different race, including a change to or from null, drops the ranking selection, so
        // hasRaceAndRanking stays false until a ranking for the new race is chosen.
        if (raceId != selectedRaceId.value) {
            selectedRankingId.value = null
        }
        selectedRaceId.value = raceId
        // A null race only clears the selection; nothing is loaded.
        raceId?.let { viewModelScope.launch { loadRankingForId(it) } }
    }

    /**
     * Set the [selectedRankingId] for this controller, and remember it as the last viewed ranking.
     */
    fun setSelectedRankingId(rankingId: Long?) {
        // Only a real change is written to preferences and pushed to observers.
        if (rankingId != selectedRankingId.value) {
            // Save the selected ranking ID to the shared prefs
            val editor = PreferenceStore.defaultPreferences.edit()
            // A null ranking is stored as -1.
            editor.pairs("last_viewed_ranking" to (rankingId ?: -1L))
            editor.apply()

            // Set the ID to trigger an update in the UI
            selectedRankingId.value = rankingId
        }
    }

    class RankingItemsMapper : Function<Pair<List<Ranking>?, Long?>, List<RankingItem>> {
        override fun apply(input: Pair<List<Ranking>?, Long?>): List<RankingItem> {
            val (rankings, selectedRankingId) = input

            // Null rankings give an empty list. An item is marked selected only when a non-null ID
            // matches its own.
            return (rankings ?: listOf()).map { ranking ->
                RankingItem(
                    ranking,
                    selectedRankingId != null && ranking.id == selectedRankingId
                )
            }
        }

    }

    class HasActiveFilterMapper : Function<RankingFilter?, Boolean> {
        override fun apply(input: RankingFilter?): Boolean {
            // A filter with no items counts as inactive, the same as no filter.
            return input != null && input.items.isNotEmpty()
        }
    }

    class HasParticipantMapper: Function<Participant?, Boolean> {
        override fun apply(input: Participant?): Boolean {
            return input != null
        }
    }

    class HasBothIdsMapper: Function<Pair<Long?, Long?>, Boolean> {
        override fun apply(input: Pair<Long?, Long?>): Boolean {
            // True only when both a race and a ranking are selected.
            return input.first != null && input.second != null
        }
    }
}
