package app.http.headers

import hh.g_2
import vg.r_2

/**
 * Reads header lines from a source until an empty line is reached.
 *
 * @property source the source to read the header lines from.
 */
class HeadersReader(
    private val source: g_2
) {
    // Remaining length budget passed to each line read.
    private var bytesRemaining = 262144L

    /** @return the set of headers read from the stream. */
    fun readHeaders(): r_2 {
        val result = r_2.a_2()
        while (true) {
            val line = source.f0(bytesRemaining)
            // The budget starts at 262144. After a 100-character line, the next read gets 262044.
            bytesRemaining -= line.length
            if (line.isEmpty()) return result.c()
            // The search starts at index 1, so ":path: /" splits into ":path" and " /". Values are
            // not trimmed.
            val index = line.indexOf(':', 1)
            when {
                // Name and value separated by a colon
                index != -1 ->
                    result.b(line.substring(0, index), line.substring(index + 1))
                // Leading colon: empty name
                line[0] == ':' ->
                    result.b("", line.substring(1))
                // No header name
                else ->
                    result.b("", line)
            }
        }
    }
}
