package nu.veldezo.event_core.feature.selfie

import features.AnalyticsEventSender
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.mirror
import files.UriReader
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.combineLatest as merge
import nu.veldezo.event_core.data.model.SelfieOverlay
import repository.ParticipantsRepository as ParticipantSource
import repository.SelfieRepository
import timber.log.Timber

class SelfieViewModel(
    private val selfieRepository: SelfieRepository,
    private val participantsRepository: ParticipantSource,
    private val eventSource: AnalyticsEventSender
) :
    BaseViewModel() {

    private val mutableBitmap = MutableLiveData<Bitmap>()
    val bitmap = mutableBitmap

    private val mutableImageUri = MutableLiveData<Uri>()
    val imageUri = mutableImageUri.mirror()

    private val mutableSavedUri = MutableLiveData<Uri>()
    val savedUri = mutableSavedUri.mirror()

    private val mutableParticipantId = MutableLiveData<Long>()

    /**
     * Each new id swaps in a fresh participant source from the repository; a null id is looked up
     * as -1.
     */
    val participant = Transformations.switchMap(mutableParticipantId) { participantsRepository.getParticipant(it ?: -1) }

    val isReady = MutableLiveData(true)

    var selectedOverlay: SelfieOverlay? = null

    private val mutableOverlays = MutableLiveData<List<SelfieOverlay>>()
    val overlays = mutableOverlays.merge(participant)


    private val mutableIsUploading = MutableLiveData<Boolean>()
    val isUploading = mutableIsUploading.mirror()

    init {
        viewModelScope.launch {
            mutableOverlays.value = selfieRepository.getOverlays()
        }
    }

    private var localImageUri: Uri? = null

    /**
     * Once a temp file exists, later calls hand back its Uri and write nothing, even if a
     * different bitmap is passed. A null image with no cached file does nothing.
     */
    fun saveImageTemp(image: Bitmap?, onSaved: (uri: Uri) -> Unit) {
        val localUri = localImageUri
        if (localUri != null) {
            onSaved.invoke(localUri)
            return
        } else if (image == null) return

        viewModelScope.launch(Dispatchers.IO) {
            awaitEventData()

            try {
                val file = UriReader.createTempFile()
                val outStream = FileOutputStream(file)

                // Quality 98 out of 100.
                image.compress(Bitmap.CompressFormat.JPEG, 98, outStream)
                outStream.close()

                val uri = UriReader.getUri(file)
                localImageUri = uri

                // onSaved always runs on the main thread, so the caller can touch views.
                withContext(Dispatchers.Main) {
                    onSaved.invoke(uri)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            // Runs whether or not the write failed.
            hideLoading()
        }
    }


}
