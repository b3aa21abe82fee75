package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ParticipantApi
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.mirror
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Status
import repository.ParticipantSource

@HiltViewModel
class ScanQrViewModel @Inject constructor(
    private val participantsRepository: ParticipantSource,
    private val moshi: Moshi,
    private val participantApi: ParticipantApi,
) : BaseViewModel() {

    /**
     * Set by the fragment from the decoded QR text. It stays null until a code is read.
     * Each code read is looked up as a participant's code.
     */
    var scanResult: String? = null
        set(value) {
            field = value
            if (value != null) viewModelScope.launch { readScanResult(value) }
        }

    /**
     * Holds string resource ids that the fragment shows as toasts.
     */
    private val _status = MutableLiveData<Int>()
    val status = _status.mirror()

    private val _participant = MutableLiveData<Participant>()
    val participant = _participant.mirror()

    /**
     * A participant's QR code holds its ids as JSON ([ParticipantQrCode]). Text that is not such a
     * code, or a participant that can't be found, is reported in [status].
     */
    private suspend fun readScanResult(text: String) {
        val code = try {
            moshi.adapter(ParticipantQrCode::class.java).fromJson(text)
        } catch (e: Exception) {
            null
        }
        if (code == null) {
            _status.value = R.string.scan_qr_invalid_code
            return
        }
        startLoading()
        val result = apiCall { participantApi.getParticipant(code.participantId, code.eventId) }
        stopLoading()
        if (result.status == Status.SUCCESS && result.data != null) {
            participantsRepository.participantDao.save(listOf(result.data))
            _participant.value = result.data
        } else {
            _status.value = R.string.scan_qr_participant_not_found
        }
    }
}
