package nu.veldezo.event_core.feature.sponsor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SponsorApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SponsorCategory
import theme.ColorStatusTints

/**
 * The sponsors of the selected event, by category (GET events/{id}/sponsors), loaded on opening.
 */
@HiltViewModel
class SponsorListViewModel @Inject constructor(
    private val sponsorApi: SponsorApi,
) : BaseViewModel() {

    private val sponsorsData = MutableLiveData<List<SponsorCategory>>()
    val sponsors: LiveData<List<SponsorCategory>> = sponsorsData

    init {
        // Without a selected event there are no sponsors to load.
        ColorStatusTints.getEventId()?.let { eventId ->
            viewModelScope.launch {
                startLoading()
                apiCall { sponsorApi.getSponsors(eventId) }.unwrap()?.let { sponsorsData.value = it }
                stopLoading()
            }
        }
    }
}
