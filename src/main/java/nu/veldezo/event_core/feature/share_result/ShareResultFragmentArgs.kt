package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the share-result screen (nav graph): the id of the participant whose result is
 * shared, passed as "participantId". The screen hands it on as [raceId], the name of the view
 * model's input that holds it.
 */
data class ShareResultFragmentArgs(val raceId: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareResultFragmentArgs = ShareResultFragmentArgs(bundle.getLong("participantId", -1L))
    }
}
