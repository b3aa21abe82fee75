package ext

import androidx.activity.l_2
import com.squareup.moshi.JsonDataException
import errors.ErrorDispatcher
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import logging.ErrorLogger
import nu.veldezo.shared.data.network.Status
import resource.Resource
import retrofit2.HttpException

suspend fun <T> apiCall(block: suspend () -> T): Resource<T> {
    return try {
        val data = block()
        Resource(Status.SUCCESS, data, null)
    } catch (e: Exception) {
        // Rethrow cancellation so a cancelled coroutine stops instead of being turned into an
        // ERROR resource.
        if (e is CancellationException) throw e

        ErrorLogger.d(e)

        // Order matters: SocketTimeoutException and UnknownHostException are IOException
        // subclasses, so they must stay above the IOException branch, which gives no error at all.
        val error = when (e) {
            is HttpException -> {
                // If the error body is missing or can't be parsed, fall back to an error built
                // from the HTTP status code.
                e.response()?.parseNetworkError(l_2.b)
                    ?: l_2.a.h(e.code())
            }
            is SocketTimeoutException -> l_2.a.h(503)
            is UnknownHostException -> l_2.a.h(0)
            is IOException -> null
            is JsonDataException -> l_2.a.h(-3)
            else -> l_2.a.h(-1)
        }

        // error can be null here (plain IOException), and then unwrap reports nothing.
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
            resource.error?.let { ErrorDispatcher.instance.report(it) }
            null
        }
    }
}
