/*
 * Carries the participant and event ids between a Bundle and a typed object; toBundle writes both
 * under the same keys that fromBundle checks and reads, so the key strings must stay identical in
 * both places.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the participant detail sheet (see directions.ParticipantDirections). */
data class ParticipantDetailBottomSheetFragmentArgs(
    @JvmField val participantId: Long,
    @JvmField val eventId: Long,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
        putLong("eventId", eventId)
    }

    companion object {
        /** Both arguments are required; a missing one throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailBottomSheetFragmentArgs {
            bundle.classLoader = ParticipantDetailBottomSheetFragmentArgs::class.java.classLoader
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("eventId")) { "Required argument \"eventId\" is missing and does not have an android:defaultValue" }
            // getLong would quietly return 0 for a missing key, which the two require checks above
            // rule out.
            return ParticipantDetailBottomSheetFragmentArgs(bundle.getLong("participantId"), bundle.getLong("eventId"))
        }
    }
}
