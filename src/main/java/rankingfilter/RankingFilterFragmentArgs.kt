package rankingfilter

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the ranking filter screen: the id of the ranking whose filters it edits (and
 * under which they are stored).
 */
data class RankingFilterFragmentArgs(
    @JvmField val id: Long,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("id", id)
    }

    companion object {
        /** The id is required; a bundle without it throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingFilterFragmentArgs {
            bundle.classLoader = RankingFilterFragmentArgs::class.java.classLoader
            require(bundle.containsKey("id")) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            return RankingFilterFragmentArgs(bundle.getLong("id"))
        }
    }
}
