package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData of the latest values of [first], [second] and [third], emitted whenever any one of
 * them changes. A source that has not emitted yet is null in the triple.
 */
fun <A, B, C> combineTriple(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> {
    return MediatorLiveData<Triple<A?, B?, C?>>().also { combined ->
        combined.addSource(first) { combined.value = Triple(it, second.value, third.value) }
        combined.addSource(second) { combined.value = Triple(first.value, it, third.value) }
        combined.addSource(third) { combined.value = Triple(first.value, second.value, it) }
    }
}
