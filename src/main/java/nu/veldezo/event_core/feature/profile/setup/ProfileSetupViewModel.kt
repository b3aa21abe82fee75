package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import config.ColorStatusTints
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.setEventTrue
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.EventLiveData
import nu.veldezo.event_core.data.model.ProfileRole
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    var role: ProfileRole = ProfileRole.PARTICIPANT

    private val currentPageData = MutableLiveData(0)
    val currentPage: MutableLiveData<Int> = currentPageData

    private val navigationEventMutable = EventLiveData<Boolean>()
    val navigationEvent: EventLiveData<Boolean> = navigationEventMutable

    /**
     * Connecting never advances the page here. It either updates the profile settings or fires the
     * navigation event.
     */
    fun connectOrSkip(connect: Boolean) {
        if (connect) {
            if (ColorStatusTints.isSupported()) viewModelScope.launch {
                profileRepository.updateProfileSettings(hasConnectedProfile = true)
            }
            else navigationEventMutable.setEventTrue()
        } else {
            advancePage()
        }
    }

    fun setCurrentPage(page: Int) {
        // Equal values are skipped so page observers are not notified again.
        if (currentPageData.value != page) currentPageData.value = page
    }

    /**
     * A null page counts as 0, so this moves to page 1.
     */
    fun advancePage() = setCurrentPage((currentPage.value ?: 0) + 1)
}
