package nu.veldezo.shared.data.model

import android.content.Context
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * An API failure. [strCode], [title] and [message] come from the error body of the reply; [code]
 * is the HTTP status, or one of the codes below for failures without a reply.
 */
data class NetworkError(
    val strCode: String? = null,
    val title: String? = null,
    val message: String? = null,
    val code: Int = CODE_UNKNOWN,
) {

    /**
     * The text to show: the server's message, else a text for a failure without a reply (no
     * connection, server unavailable); null for other errors without a message, which show nothing.
     */
    fun getDisplayMessage(context: Context): String? = message ?: when (code) {
        CODE_NO_CONNECTION -> context.getString(R.string.error_no_connection)
        CODE_SERVICE_UNAVAILABLE -> context.getString(R.string.error_server_unavailable)
        else -> null
    }

    /**
     * [getDisplayMessage] in the fragment's context; null while the fragment is not attached.
     */
    fun resolveMessage(fragment: Fragment): String? =
        fragment.context?.let { getDisplayMessage(it) }

    companion object {
        /** The host could not be reached (no connection). */
        const val CODE_NO_CONNECTION = 0

        /** Any other failure. */
        const val CODE_UNKNOWN = -1

        /** The reply could not be read. */
        const val CODE_INVALID_DATA = -3

        /** The server is unavailable or did not answer in time. */
        const val CODE_SERVICE_UNAVAILABLE = 503

        /** An error known only by its code, without text from the server. */
        @JvmStatic
        fun fromCode(code: Int): NetworkError = NetworkError(code = code)
    }
}
