/*
 * Typed navigation arguments for the search ranking screen. raceId and rankingId are both required
 * longs read from a Bundle.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Extract the navigation arguments
 */
data class SearchRankingFragmentArgs(
    val raceId: Long,
    val rankingId: Long
) : NavArgs {
    // Read the navigation arguments from a bundle
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchRankingFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = SearchRankingFragmentArgs::class.java.classLoader
            // Keys are checked in order, so a bundle missing both keys reports raceId. A missing
            // key throws IllegalArgumentException instead of defaulting to 0.
            if (!bundle.containsKey("raceId")) {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            val raceId = bundle.getLong("raceId")
            if (!bundle.containsKey("rankingId")) {
                throw IllegalArgumentException("Required argument \"rankingId\" is missing and does not have an android:defaultValue")
            }
            val rankingId = bundle.getLong("rankingId")
            return SearchRankingFragmentArgs(
                raceId,
                rankingId
            )
        }
    }
}
