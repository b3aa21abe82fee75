package ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Observes a one-off event source that is a plain LiveData (such as a mirror) while [owner] is active. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)

/**
 * The LiveData's own observe, for callers that import it under another name
 * (`import ext.observe as observeEvent`).
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)

/** Observes [liveData] while [owner] is active. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observe(owner) { observer(it) }

/** Sets [liveData] to true. */
fun setTrue(liveData: MutableLiveData<Boolean>) {
    liveData.value = true
}

/** Fires a one-off event with the value true. */
fun MutableLiveData<Boolean>.setEventTrue() {
    value = true
}

/** [observeValues] under the names the screens import it by. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, observer: Observer<T>) = observeValues(owner, observer)
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: Observer<T>) = observeValues(owner, observer)
fun <T> LiveData<T>.observeDispatching(owner: LifecycleOwner, observer: Observer<T>) = observeValues(owner, observer)
