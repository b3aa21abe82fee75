package livedata

/** The name under which the first-commit Kotlin files import [events.EventLiveData]. */
typealias EventLiveData<T> = events.EventLiveData<T>
