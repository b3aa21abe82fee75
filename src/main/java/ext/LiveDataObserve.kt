package ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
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
