package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData of the latest values of [first] and [second], emitted whenever either one changes.
 * The side that has not emitted yet is null in the pair.
 */
fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> {
    return MediatorLiveData<Pair<A?, B?>>().also { combined ->
        combined.addSource(first) { combined.value = it to second.value }
        combined.addSource(second) { combined.value = first.value to it }
    }
}

/** [combineLatest] with this LiveData as the first source. */
@JvmName("combineLatestWith")
fun <A, B> LiveData<A>.combineLatest(other: LiveData<B>): LiveData<Pair<A?, B?>> = combineLatest(this, other)
