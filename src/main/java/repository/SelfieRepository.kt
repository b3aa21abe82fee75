package repository

import android.content.Context
import android.net.Uri
import api.SelfieApi
import ext.apiCall
import ext.unwrap
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import resource.Resource
import okhttp3.Request
import timber.log.Timber

/** The selfie overlays of the selected event, and selfie images to share. */
@Singleton
class SelfieRepository @Inject constructor(
    private val selfieApi: SelfieApi,
    private val client: OkHttpClient,
) {

    /** The overlays of the selected event; null when they could not be loaded (reported). */
    suspend fun getOverlays(): List<SelfieOverlay>? = apiCall { selfieApi.getSelfieOverlays(selectedEventId()) }.unwrap()

    /**
     * Downloads the image at [imageUrl] into the app's cache directory and gives the file's Uri,
     * or null when the download failed.
     */
    suspend fun downloadImage(context: Context, imageUrl: String): Uri? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(imageUrl).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    Timber.w("Image download failed with %d: %s", response.code, imageUrl)
                    return@withContext null
                }
                val dir = File(context.cacheDir, "shared_images").apply { mkdirs() }
                val file = File(dir, "selfie_" + imageUrl.hashCode().toUInt() + ".jpg")
                file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Uploads the JPEG [jpeg] as a selfie of the selected event (a multipart POST), with the name
     * of the chosen [overlay] and the [participantId] it was taken for when known.
     */
    suspend fun upload(jpeg: ByteArray, overlay: String? = null, participantId: Long? = null): Resource<Unit> = apiCall {
        val parts = mutableListOf(MultipartBody.Part.createFormData("image", "selfie.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())))
        if (overlay != null) parts.add(MultipartBody.Part.createFormData("overlay", overlay))
        if (participantId != null) parts.add(MultipartBody.Part.createFormData("participant", participantId.toString()))
        selfieApi.uploadSelfie(parts, selectedEventId())
    }
}
