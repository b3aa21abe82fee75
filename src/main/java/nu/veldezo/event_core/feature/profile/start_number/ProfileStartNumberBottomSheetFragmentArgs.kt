package nu.veldezo.event_core.feature.profile.start_number

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the start-number sheet: [timelineId], the race of the timeline it was opened
 * from ("" when not opened from a timeline).
 */
data class ProfileStartNumberBottomSheetFragmentArgs(
    val timelineId: String = "",
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("timelineId", timelineId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileStartNumberBottomSheetFragmentArgs {
            bundle.classLoader = ProfileStartNumberBottomSheetFragmentArgs::class.java.classLoader
            return ProfileStartNumberBottomSheetFragmentArgs(bundle.getString("timelineId") ?: "")
        }
    }
}
