package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Opens the event update [itemId] (an article) that a notification points at, from any screen (a
 * global action of the navigation graph).
 */
data class ItemDirections(val itemId: Long) : NavDirections {
    override val actionId: Int = R.id.action_global_articleBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("articleId", itemId) }
}
