package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: a [loading] flag that screens observe for their progress
 * indicators, switched by [startLoading] and [stopLoading].
 */
abstract class BaseViewModel : ViewModel() {

    private val loadingMutable = MutableLiveData(false)

    /** true while a load started with [startLoading] has not been stopped. */
    val loading: LiveData<Boolean> = loadingMutable

    fun startLoading() {
        loadingMutable.value = true
    }

    fun stopLoading() {
        loadingMutable.value = false
    }

    /** [stopLoading] under the name the coroutines use. */
    fun finishLoading() = stopLoading()
}
