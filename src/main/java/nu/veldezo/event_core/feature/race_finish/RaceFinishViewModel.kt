/*
 * Backs the race-finish dialog. The fragment writes a participant id into `mutableParticipantId`,
 * and `participant` is switch-mapped from it to the repository's LiveData for that id. Calling
 * `close()` fires `closeEvent`, which the dialog observes in order to dismiss itself.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import analytics.AnalyticsSender
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.SingleLiveEvent
import explore.ScreenViewTracker
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantSource

@HiltViewModel
class RaceFinishViewModel @Inject constructor(
    private val participantsRepository: ParticipantSource,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Logs "race_finish_view". */
    val analytics = ScreenViewTracker(analyticsSender, 4)

    /** Fires when the dialog is to be closed. */
    val closeEvent = SingleLiveEvent<Unit>()

    /**
     * It has no initial value, so `participant` emits nothing until an id is set.
     */
    val mutableParticipantId = MutableLiveData<Long>()

    /**
     * `switchMap` drops the previous repository source when the id changes. `distinctUntilChanged`
     * then suppresses values equal to the last one emitted, so the title is not reset for an
     * identical participant.
     */
    val participant: LiveData<Participant> = mutableParticipantId
        .switchMap { participantsRepository.participantById(it) }
        .distinctUntilChanged()

    /** Closes the dialog. */
    fun close() {
        // `Unit` carries no data; observers react only to the event firing.
        closeEvent.value = Unit
    }
}
