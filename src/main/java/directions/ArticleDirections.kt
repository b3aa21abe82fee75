package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the article sheet for the article [articleId] from any screen (a global action of the
 * navigation graph).
 */
data class ArticleDirections(
    val articleId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_global_articleBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The key is the argument name that the article sheet's args read.
            putLong("articleId", articleId)
        }
}
