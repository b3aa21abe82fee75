package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import ext.mirror
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantSource

class ScanQrViewModel @Inject constructor(
    private val participantsRepository: ParticipantSource,
    private val moshi: Moshi
) : BaseViewModel() {

    /**
     * Set by the fragment from the decoded QR text. It stays null until a code is read.
     */
    var scanResult: String? = null

    /**
     * Holds string resource ids that the fragment shows as toasts.
     */
    private val _status = MutableLiveData<Int>()
    val status = _status.mirror()

    private val _participant = MutableLiveData<Participant>()
    val participant = _participant.mirror()
}
