/*
 * Runs a suspending call and wraps the outcome in a Resource, mapping any failure to a
 * NetworkError picked by exception type. unwrap turns a Resource back into nullable data and
 * reports its error.
 */
package ext

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import errors.ErrorDispatcher
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import network.ApiMoshi
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import resource.Resource
import retrofit2.HttpException
import timber.log.Timber

/** Reads the JSON error bodies of failed calls into [NetworkError]s: the app's configured Moshi. */
private val moshi: Moshi = ApiMoshi.moshi

suspend fun <T> apiCall(block: suspend () -> T): Resource<T> {
    return try {
        val data = block()
        Resource(Status.SUCCESS, data, null)
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of becoming
        // an ERROR result.
        if (e is CancellationException) throw e

        Timber.d(e)

        // Branch order matters: SocketTimeoutException and UnknownHostException are IOException
        // subclasses, so they must come before the IOException case, which yields a null error.
        val error = when (e) {
            is HttpException -> {
                // A missing or unparseable error body falls back to an error built from the HTTP
                // status code.
                e.response()?.parseNetworkError(moshi)
                    ?: NetworkError.fromCode(e.code())
            }
            is SocketTimeoutException -> NetworkError.fromCode(NetworkError.CODE_SERVICE_UNAVAILABLE)
            is UnknownHostException -> NetworkError.fromCode(NetworkError.CODE_NO_CONNECTION)
            is IOException -> null
            is JsonDataException -> NetworkError.fromCode(NetworkError.CODE_INVALID_DATA)
            else -> NetworkError.fromCode(NetworkError.CODE_UNKNOWN)
        }

        Resource(Status.ERROR, null, error)
    }
}

/**
 * Returns the data on success, or null on error.
 * On error, automatically reports the error to the ErrorDispatcher.
 */
fun <T> unwrap(resource: Resource<T>): T? {
    return when (resource.status) {
        Status.SUCCESS -> resource.data
        Status.ERROR -> {
            // An ERROR resource with a null error reports nothing but still returns null.
            resource.error?.let { ErrorDispatcher.instance.report(it) }
            null
        }
    }
}
