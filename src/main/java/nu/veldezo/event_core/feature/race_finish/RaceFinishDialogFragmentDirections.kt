package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R
import directions.DetailDirections

/**
 * Where the race finish dialog leads: the finished participant's detail ([actionAnalyze]) or the
 * selfie screen to share the result ([actionShare]), both global actions.
 */
class RaceFinishDialogFragmentDirections private constructor() {

    private data class ActionShare(val participantId: Long) : NavDirections {
        override val actionId: Int = R.id.action_global_selfie

        override val arguments: Bundle
            get() = Bundle().apply { putLong("participantId", participantId) }
    }

    companion object {
        /** The participant's detail sheet, in the selected event. */
        fun actionAnalyze(participantId: Long): NavDirections = DetailDirections(participantId)

        /** The selfie screen, with the participant whose result is shared. */
        fun actionShare(participantId: Long): NavDirections = ActionShare(participantId)
    }
}
