package liveevent

/** The name under which the first-commit Kotlin files import [events.EventLiveData]. */
typealias LiveEvent<T> = events.EventLiveData<T>
