package resource

import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

/**
 * The outcome of an API call made through [ext.apiCall]: [data] on [Status.SUCCESS], [error] (which
 * may be null, e.g. for a plain IOException) on [Status.ERROR].
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?,
)
