package featured

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Opens the detail of the featured update [id] (an article) from the explore page.
 */
data class FeaturedDetailDirections(val id: Long) : NavDirections {
    // The article destination and its action belong to the event-extras screens.
    override val actionId: Int
        get() = TODO("J14")

    override val arguments: Bundle
        get() = Bundle().also { it.putLong("articleId", id) }
}
