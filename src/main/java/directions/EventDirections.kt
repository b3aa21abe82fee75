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

    /** Opens the event [eventId]: its timeline (from the event detail sheet). */
    data class OpenEvent(val eventId: Long) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_timeline

        override val arguments: Bundle
            get() = Bundle().also { it.putLong("event_id", eventId) }
    }

    /** Shares the result of the participant [participantId] (from the profile QR sheet). */
    data class ShareProfile(val participantId: Long) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_shareResultFragment

        override val arguments: Bundle
            get() = Bundle().also { it.putLong("participantId", participantId) }
    }
}
