package app.http.headers

import okhttp3.internal.addHeaderLenient
import okio.BufferedSource
import okhttp3.Headers

/**
 * Reads header lines from a source until an empty line is reached.
 *
 * @property source the source to read the header lines from.
 */
class HeadersReader(
    private val source: BufferedSource
) {
    // Remaining length budget passed to each line read.
    private var bytesRemaining = 262144L

    /** @return the set of headers read from the stream. */
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(bytesRemaining)
            // The budget starts at 262144. After a 100-character line, the next read gets 262044.
            bytesRemaining -= line.length
            if (line.isEmpty()) return result.build()
            // The search starts at index 1, so ":path: /" splits into ":path" and " /". Values are
            // not trimmed.
            val index = line.indexOf(':', 1)
            when {
                // Name and value separated by a colon
                index != -1 ->
                    addHeaderLenient(result, line.substring(0, index), line.substring(index + 1))
                // Leading colon: empty name
                line[0] == ':' ->
                    addHeaderLenient(result, "", line.substring(1))
                // No header name
                else ->
                    addHeaderLenient(result, "", line)
            }
        }
    }
}
