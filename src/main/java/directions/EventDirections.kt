package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the event update [id] (an article) from the timeline.
 */
data class EventDirections(val id: Long) : NavDirections {
    // The update's page (GeneralArticleFragment).
    override val actionId: Int
        get() = R.id.action_global_generalArticleFragment

    override val arguments: Bundle
        get() = Bundle().also { it.putLong("articleId", id) }
}
