package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import ext.mirror
import repository.ProfileRepository

class NewsletterViewModel(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {
    private val loading = MutableLiveData<Boolean>()
    /**
     * The mutable loading stays private; the fragment observes only the mirrored value.
     */
    val loadingLiveData = loading.mirror()

    fun subscribe() {
        doWork(loading) { profileRepository.subscribeNewsletter() }
    }
}
