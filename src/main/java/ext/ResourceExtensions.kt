package ext

import nu.veldezo.shared.data.model.NetworkError
import resource.Resource

/** [unwrap] called on the resource: the data on success, or null (reporting the error). */
fun <T> Resource<T>.unwrap(): T? = unwrap(this)

/** The error of a failed call, or null when the call succeeded or failed without an error. */
fun Resource<*>.errorOrNull(): NetworkError? = error
