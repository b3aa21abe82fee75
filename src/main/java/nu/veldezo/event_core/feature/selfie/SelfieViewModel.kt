package nu.veldezo.event_core.feature.selfie

import features.AnalyticsEventSender
import analytics.AnalyticsSender
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.SingleLiveEvent
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import nu.veldezo.event_core.data.model.Event
import theme.ColorStatusTints
import ext.mirror
import files.UriReader
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.combineLatest as merge
import nu.veldezo.event_core.data.model.SelfieOverlay
import repository.ParticipantSource
import repository.SelfieRepository
import timber.log.Timber

@HiltViewModel
class SelfieViewModel @Inject constructor(
    private val selfieRepository: SelfieRepository,
    private val participantsRepository: ParticipantSource,
    private val eventSource: AnalyticsEventSender
) :
    BaseViewModel() {

    private val mutableBitmap = MutableLiveData<Bitmap>()
    @JvmField
    val bitmap = mutableBitmap

    private val mutableImageUri = MutableLiveData<Uri>()
    val imageUri = mutableImageUri.mirror()

    /** The source of [imageUri], for the share-on-timeline click (app/observers/ClickRouter kind 16). */
    fun getMutableImageUri(): MutableLiveData<Uri> = mutableImageUri

    private val mutableSavedUri = MutableLiveData<Uri>()
    val savedUri = mutableSavedUri.mirror()

    private val mutableParticipantId = MutableLiveData<Long>()

    /**
     * Each new id swaps in a fresh participant source from the repository; a null id is looked up
     * as -1.
     */
    val participant = mutableParticipantId.switchMap { participantsRepository.getParticipant(it ?: -1) }

    val isReady = MutableLiveData(true)

    var selectedOverlay: SelfieOverlay? = null
        set(value) {
            field = value
            overlay = value
        }

    /** The [selectedOverlay] as a field, as app/observers/ClickRouter kind 16 reads it. */
    @JvmField
    var overlay: SelfieOverlay? = null

    /** Sends the analytics events of the screen's clicks. */
    @JvmField
    val analytics: AnalyticsSender = eventSource.sender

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

    /** The Uri of the saved temp file, null until the photo has been saved. */
    fun getLocalImageUri(): Uri? = localImageUri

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

                try {
                    // Quality 98 out of 100.
                    image.compress(Bitmap.CompressFormat.JPEG, 98, outStream)
                } finally {
                    outStream.close()
                }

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

    /** The photo just taken, or null while none is (being) taken. */
    @JvmField
    var currentImage: Bitmap? = null

    /** Emits when a selfie has been uploaded to the timeline. */
    val uploaded = SingleLiveEvent<Unit>()

    /** Drops the photo (and its saved file), which brings the camera back. */
    fun clearImage() {
        localImageUri = null
        mutableBitmap.value = null
    }

    /** Saves the photo and emits its Uri on [savedUri], to share it with another app. */
    fun share() {
        startSaving()
        saveImageTemp(mutableBitmap.value) { uri -> mutableSavedUri.value = uri }
    }

    /** Saves the photo and emits its Uri on [imageUri], to upload it to the timeline. */
    fun shareOnTimeline() {
        startSaving()
        saveImageTemp(mutableBitmap.value) { uri -> mutableImageUri.value = uri }
    }

    /** Uploads the JPEG [bytes] as a selfie with the chosen overlay; [uploaded] emits on success. */
    fun upload(bytes: ByteArray) {
        viewModelScope.launch {
            mutableIsUploading.value = true
            startLoading()
            val result = selfieRepository.upload(bytes, selectedOverlay?.name, participant.value?.id).unwrap()
            stopLoading()
            mutableIsUploading.value = false
            if (result != null) uploaded.value = Unit
        }
    }

    /** Shows loading when [saveImageTemp] will write a file (which ends with [hideLoading]). */
    private fun startSaving() {
        if (localImageUri == null && mutableBitmap.value != null) startLoading()
    }

    private fun hideLoading() {
        viewModelScope.launch(Dispatchers.Main) { stopLoading() }
    }

    /** Suspends until the selected event's data has been loaded. */
    private suspend fun awaitEventData() = withContext(Dispatchers.Main) {
        if (ColorStatusTints.event.value != null) return@withContext
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = object : Observer<Event> {
                override fun onChanged(value: Event) {
                    if (value == null) return
                    ColorStatusTints.event.removeObserver(this)
                    continuation.resume(Unit)
                }
            }
            ColorStatusTints.event.observeForever(observer)
            continuation.invokeOnCancellation { viewModelScope.launch(Dispatchers.Main) { ColorStatusTints.event.removeObserver(observer) } }
        }
    }

    init {
        eventSource.trackView()
    }
}
