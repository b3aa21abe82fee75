package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import api.CountryApi
import app.events.LiveDataObserver
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventLiveData
import ext.apiCall
import ext.unwrap
import filter.EventFilter
import javax.inject.Inject
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import repository.EventFilterRepository

/**
 * The event filter sheet: the filter being edited ([filter], which starts as the applied one) and
 * its application to the events filter map.
 */
@HiltViewModel
class EventFilterViewModel @Inject constructor(
    private val eventFilterRepository: EventFilterRepository,
    private val countryApi: CountryApi,
) : BaseViewModel() {

    /**
     * The filter being edited. It follows the applied filter (a missing one is the empty filter)
     * while the sheet observes it; the rows change it until it is applied.
     */
    @JvmField
    val filter = MediatorLiveData<EventFilter>().apply {
        addSource(eventFilterRepository.filterDao.getFilter(), LiveDataObserver(this, 0))
    }

    /** Emits once the filter has been applied; the sheet then closes. */
    @JvmField
    val applied = EventLiveData<Boolean>()

    /** The country codes that events can be filtered on, from every continent. */
    val countries: LiveData<List<String>> = liveData {
        val continents = apiCall { countryApi.getCountries("") }.unwrap().orEmpty()
        emit(continents.flatMap { it.countries }.map { it.country }.distinct())
    }

    private val current: EventFilter
        get() = filter.value ?: EventFilter()

    /** Adds the option [value] of the row [key] to the filter, or removes it when it is in it. */
    fun toggleOption(key: EventFilterKey, value: String) {
        val filter = current
        this.filter.value = when (key) {
            EventFilterKey.SPORT -> filter.copy(sports = filter.sports.toggle(Sport.valueOf(value)))
            EventFilterKey.DISTANCE -> filter.copy(distances = filter.distances.toggle(value))
            EventFilterKey.STATE -> filter.copy(states = filter.states.toggle(RaceState.valueOf(value)))
            EventFilterKey.COUNTRY -> filter.copy(country = value.takeIf { it != filter.country })
            EventFilterKey.DATE -> filter
        }
    }

    /** Filters on events from [dateRange]; null drops the date filter. */
    fun setDateRange(dateRange: DateRange?) {
        filter.value = current.copy(dateRange = dateRange)
    }

    /** Filters on events in [country]; null drops the country filter. */
    fun setCountry(country: String?) {
        filter.value = current.copy(country = country)
    }

    /** Makes the edited filter the applied one, which the events filter map loads, and closes the sheet. */
    fun applyFilter() {
        eventFilterRepository.filterDao.setFilter(current)
        applied.value = true
    }

    /** The list with [value] added, or without it when it held it; an empty list is no filter. */
    private fun <T> List<T>?.toggle(value: T): List<T>? {
        val list = orEmpty()
        return (if (value in list) list - value else list + value).ifEmpty { null }
    }
}
