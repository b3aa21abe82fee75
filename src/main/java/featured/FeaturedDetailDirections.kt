package featured

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the detail of the featured update [id] (an article) from the explore page.
 */
data class FeaturedDetailDirections(val id: Long) : NavDirections {
    // The featured update's page (FeaturedArticleFragment).
    override val actionId: Int
        get() = R.id.action_global_featuredArticleFragment

    override val arguments: Bundle
        get() = Bundle().also { it.putLong("articleId", id) }
}
