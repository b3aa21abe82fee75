package errors

import androidx.lifecycle.LiveData
import events.EventLiveData
import nu.veldezo.shared.data.model.NetworkError

/**
 * App-wide channel for API errors. [ext.unwrap] reports every failed call here; the screens that
 * show errors (MainActivity's message bar and circuit-breaker dialog) observe [errors].
 */
class ErrorDispatcher {

    private val errorsMutable = EventLiveData<NetworkError>()

    /** Each reported error, delivered once to every observer that is active when it is reported. */
    val errors: LiveData<NetworkError> = errorsMutable

    /** Safe to call from any thread; the error reaches observers on the main thread. */
    fun report(error: NetworkError) {
        errorsMutable.postValue(error)
    }

    companion object {
        @JvmField
        val instance = ErrorDispatcher()
    }
}
