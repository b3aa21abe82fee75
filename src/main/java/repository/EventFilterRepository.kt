package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import filter.EventFilter
import javax.inject.Inject
import javax.inject.Singleton

/** The filter of the events filter map ([filterDao]). */
@Singleton
class EventFilterRepository @Inject constructor() {
    val filterDao = EventFilterDao()
}

/** The applied event filter, for the app's run; no filter set is the empty filter. */
class EventFilterDao {
    private val filter = MutableLiveData(EventFilter())

    fun getFilter(): LiveData<EventFilter> = filter

    /** Applies [filter]; the map loads its events again. */
    fun setFilter(filter: EventFilter) {
        this.filter.value = filter
    }
}
