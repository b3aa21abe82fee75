package nu.veldezo.event_core.feature.country_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.CountryApi
import app.observers.Group
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The countries of every continent (GET countries with an empty continent), loaded on opening, as
 * continent groups that are collapsed at first.
 */
@HiltViewModel
class CountryListViewModel @Inject constructor(
    private val countryApi: CountryApi,
) : BaseViewModel() {

    private val groupsData = MutableLiveData<List<Group>>()
    val groups: LiveData<List<Group>> = groupsData

    init {
        viewModelScope.launch {
            startLoading()
            apiCall { countryApi.getCountries("") }.unwrap()?.let { continents ->
                groupsData.value = continents.map { Group(it.continent, it.countries) }
            }
            stopLoading()
        }
    }

    /** Expands [group], or collapses it when expanded; the list is emitted anew. */
    fun toggle(group: Group) {
        groupsData.value = groupsData.value?.map { if (it == group) it.copy(expanded = !it.expanded) else it }
    }
}
