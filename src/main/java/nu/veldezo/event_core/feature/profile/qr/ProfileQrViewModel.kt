package nu.veldezo.event_core.feature.profile.qr

import analytics.AnalyticsSender
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import explore.ScreenViewTracker
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.qr.ParticipantQrCode

/**
 * The QR code of the profile's participant in the selected event: what the scan screen reads to
 * follow the participant ([ParticipantQrCode] as JSON).
 */
@HiltViewModel
class ProfileQrViewModel @Inject constructor(
    private val moshi: Moshi,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** The sheet's taps (share, scan) are logged through the profile screen's tracker. */
    @JvmField
    val analytics = ScreenViewTracker(analyticsSender, 2)

    private val qrCodeMutable = MutableLiveData<Bitmap?>()

    /** null until the code of the participant is made. */
    val qrCode: LiveData<Bitmap?> = qrCodeMutable

    private var participantId: Long? = null

    /** Makes the code of [participant], unless it is the one shown already. */
    fun showParticipant(participant: Participant) {
        if (participantId == participant.id) return
        participantId = participant.id
        val text = moshi.adapter(ParticipantQrCode::class.java)
            .toJson(ParticipantQrCode(participant.id, participant.eventId))
        viewModelScope.launch {
            qrCodeMutable.value = withContext(Dispatchers.Default) { BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, QR_SIZE_PX, QR_SIZE_PX) }
        }
    }

    private companion object {
        const val QR_SIZE_PX = 720
    }
}
