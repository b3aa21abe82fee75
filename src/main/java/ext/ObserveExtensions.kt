package ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes the values of this LiveData for as long as [owner] is active, skipping nulls: [observer]
 * only receives non-null values.
 */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: Observer<T & Any>) {
    observe(owner) { value ->
        if (value != null) observer.onChanged(value)
    }
}
