package nu.veldezo.event_core.feature.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ContactApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ContactInfo
import theme.ColorStatusTints

/**
 * The contact information of the selected event (GET events/{eventId}/contact), loaded on opening.
 */
@HiltViewModel
class ContactViewModel @Inject constructor(
    private val contactApi: ContactApi,
) : BaseViewModel() {

    private val contactInfoData = MutableLiveData<ContactInfo>()
    val contactInfo: LiveData<ContactInfo> = contactInfoData

    init {
        // Without a selected event there is no contact information to load.
        ColorStatusTints.getEventId()?.let { eventId ->
            viewModelScope.launch {
                startLoading()
                apiCall { contactApi.getContactInfo(eventId) }.unwrap()?.let { contactInfoData.value = it }
                stopLoading()
            }
        }
    }
}
