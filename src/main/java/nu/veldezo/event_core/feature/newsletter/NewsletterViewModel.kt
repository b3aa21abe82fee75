package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import ext.mirror
import repository.ProfileRepository

@HiltViewModel
class NewsletterViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {
    /**
     * The mutable loading stays private; the fragment observes only the mirrored value.
     */
    val loadingLiveData = loading.mirror()

    /** Set by the sheet's action button (FragmentClickListener #6); the sheet observes it and subscribes. */
    @JvmField
    val actionClicked = events.EventLiveData<Boolean>()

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
