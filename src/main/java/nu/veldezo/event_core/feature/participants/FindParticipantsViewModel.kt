package nu.veldezo.event_core.feature.participants

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.observers.ObserverDispatcher
import features.AnalyticsEventSender
import features.findParticipantsForRace
import features.findParticipantsRaces
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import races.RaceEntry
import repository.ParticipantsRepository
import repository.RaceRepository
import util.combineLatest

/**
 * Find participants: the participants of the selected event, paged, in the race picked in
 * [searchFilterRaceId] (-1: all races), and the event's races to pick from.
 */
@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    val participantsRepo: ParticipantsRepository,
    val racesRepo: RaceRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Logs find_participants_view. */
    val analytics = AnalyticsEventSender(analyticsSender, 0)

    /** The participants loaded so far: the first page and every next page appended. */
    @JvmField
    val participantsLiveData = MutableLiveData<List<Participant>>()

    /** The paging of the last page loaded; its next link loads the next page. */
    @JvmField
    var pagination: Pagination? = null

    /** The race whose participants are shown; -1 shows those of all races. */
    val searchFilterRaceId = MutableLiveData(-1L)

    /** The event's races, the one in [searchFilterRaceId] checked. */
    val races: LiveData<List<RaceEntry>> = combineLatest(racesRepo.races(), searchFilterRaceId).map { (races, raceId) ->
        races.orEmpty().map { RaceEntry(it, it.id == raceId) }
    }

    /** Each race picked starts a new search. */
    private val raceIdObserver = ObserverDispatcher(this, 13)

    init {
        searchFilterRaceId.observeForever(raceIdObserver)
        viewModelScope.launch { findParticipantsRaces() }
    }

    /** Shows the page [collection]: in place of the list with [reset], else after it. */
    fun setParticipantsList(collection: PagedCollection<Participant>, reset: Boolean) {
        pagination = collection.pagination
        val current = if (reset) emptyList() else participantsLiveData.value.orEmpty()
        participantsLiveData.value = current + collection.items
    }

    /** Starts the loading state before a search ([startLoading]). */
    fun prepare() = startLoading()

    /** Ends the loading state after a search ([stopLoading]). */
    fun complete() = stopLoading()

    /** Loads the first page of the race picked again. */
    fun refresh() {
        viewModelScope.launch { findParticipantsForRace(searchFilterRaceId.value ?: -1L) }
    }

    override fun onCleared() {
        searchFilterRaceId.removeObserver(raceIdObserver)
    }
}
