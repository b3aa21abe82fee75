package review

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.events.DialogClickDispatcher
import app.prefs.PreferenceStore
import com.google.android.play.core.review.ReviewManagerFactory
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

/**
 * Asks the user for a review of the app on behalf of the activity: first its own prompt, then
 * Google Play's in-app review flow when the user agrees. Its "remind later" button (handled by
 * app/events/DialogClickDispatcher kind 1) stores "review_remind_later_time", five days ahead,
 * and clears [dialogShown].
 */
@ActivityScoped
class InAppReviewDelegate @Inject constructor(private val activity: Activity) {

    /** True while the prompt has been shown and not put off with "remind later". */
    @JvmField
    var dialogShown = false

    /**
     * Shows the prompt unless it was shown already or the user asked to be reminded later and
     * that time (epoch millis) has not come yet.
     */
    fun requestReview() {
        if (dialogShown) return
        val remindLaterTime = PreferenceStore.defaultPreferences.getLong("review_remind_later_time", 0L)
        if (System.currentTimeMillis() < remindLaterTime) return
        dialogShown = true
        AlertDialog.Builder(activity)
            .setTitle(R.string.review_prompt_title)
            .setMessage(R.string.review_prompt_message)
            .setPositiveButton(R.string.review_prompt_rate) { _, _ -> launchReviewFlow() }
            .setNegativeButton(R.string.review_prompt_later, DialogClickDispatcher(this, 1))
            .show()
    }

    private fun launchReviewFlow() {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        }
    }
}
