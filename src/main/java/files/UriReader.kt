package files

import android.net.Uri
import java.io.File

/** Temp image files of the selfie screen and the file Uris that are shared and uploaded. */
object UriReader {
    /** A new empty JPEG file in the temp directory (the app's cache directory on Android). */
    @JvmStatic
    fun createTempFile(): File = File.createTempFile("selfie_", ".jpg")

    @JvmStatic
    fun getUri(file: File): Uri = Uri.fromFile(file)

    /** The bytes of the file at the file [uri], or null when it can't be read. */
    @JvmStatic
    fun readBytes(uri: Uri): ByteArray? {
        val path = uri.path ?: return null
        return try {
            File(path).readBytes()
        } catch (e: java.io.IOException) {
            timber.log.Timber.e(e)
            null
        }
    }
}
