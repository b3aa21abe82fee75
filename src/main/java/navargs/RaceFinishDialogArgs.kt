package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the race finish dialog: the participant who finished.
 */
data class RaceFinishDialogArgs(
    @JvmField val participantId: Long,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    companion object {
        /** The participant id is required; a bundle without it throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFinishDialogArgs {
            bundle.classLoader = RaceFinishDialogArgs::class.java.classLoader
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            return RaceFinishDialogArgs(bundle.getLong("participantId"))
        }
    }
}
