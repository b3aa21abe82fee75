package livedata

import androidx.lifecycle.MutableLiveData

/** Clears this LiveData back to its initial state: no value (null). */
fun <T> MutableLiveData<T>.reset() {
    value = null
}
