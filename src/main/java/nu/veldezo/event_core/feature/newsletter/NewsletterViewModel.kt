package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import ext.mirror
import repository.ProfileRepository
import theme.ColorStatusTints

@HiltViewModel
class NewsletterViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {
    /**
     * The mutable loading stays private; the fragment observes only the mirrored value.
     */
    val loadingLiveData = loading.mirror()

    /** Set by the sheet's skip button (FragmentClickListener #6); the sheet closes (FragmentObserver #4). */
    @JvmField
    val actionClicked = events.EventLiveData<Boolean>()

    init {
        // The sheet asks once per event: the selected event is remembered as asked.
        ColorStatusTints.getEventId()?.let { PreferenceStore.setNewsletterAskedIds((PreferenceStore.getNewsletterAskedIds() + it).distinct()) }
    }

    fun subscribe() {
        doWork(loading) { profileRepository.subscribeNewsletter() }
    }

    private val statusMutable = MutableLiveData<Unit>()

    /** Emits once the newsletter subscription has succeeded. */
    val status: LiveData<Unit> = statusMutable

    /**
     * Runs [work] with [loadingFlag] (this view model's [loading]) true while it runs; a successful
     * result emits [status], a failed one is reported by unwrap and leaves the sheet open.
     */
    private fun <T> doWork(loadingFlag: LiveData<Boolean>, work: suspend () -> resource.Resource<T>) {
        viewModelScope.launch {
            startLoading()
            val result = work().unwrap()
            stopLoading()
            if (result != null) statusMutable.value = Unit
        }
    }
}
