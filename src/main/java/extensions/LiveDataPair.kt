package extensions

import androidx.lifecycle.LiveData

/** [util.combineLatest] under the name the first-commit Kotlin files import. */
fun <A, B> combinePair(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> = util.combineLatest(first, second)
