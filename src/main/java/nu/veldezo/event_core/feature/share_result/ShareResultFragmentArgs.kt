package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the share-result screen (nav graph): [raceId] holds the id of the participant
 * whose result is shared, as the race-finish dialog passes it; [participantId] is -1 unless given.
 */
data class ShareResultFragmentArgs(
    val participantId: Long = -1L,
    val raceId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
        putLong("raceId", raceId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareResultFragmentArgs {
            bundle.classLoader = ShareResultFragmentArgs::class.java.classLoader
            return ShareResultFragmentArgs(
                participantId = if (bundle.containsKey("participantId")) bundle.getLong("participantId") else -1L,
                raceId = if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1L,
            )
        }
    }
}
