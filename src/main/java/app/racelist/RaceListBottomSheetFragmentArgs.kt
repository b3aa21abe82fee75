/*
 * Reads the required selectedRaceId navigation argument from a Bundle into a typed NavArgs value.
 */
package app.racelist

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceListBottomSheetFragmentArgs(
    @JvmField
    val selectedRaceId: Long,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListBottomSheetFragmentArgs {
            // The class loader is set before reading so that the bundle's contents unparcel with
            // the app's classes.
            bundle.classLoader = RaceListBottomSheetFragmentArgs::class.java.classLoader

            return RaceListBottomSheetFragmentArgs(
                selectedRaceId = when {
                    // containsKey is checked first because getLong returns 0 for a missing key,
                    // which could not be told apart from a real id of 0.
                    bundle.containsKey("selectedRaceId") -> bundle.getLong("selectedRaceId")
                    else -> throw IllegalArgumentException(
                        "Required argument \"selectedRaceId\" is missing and does not have an android:defaultValue"
                    )
                },
            )
        }
    }
}
