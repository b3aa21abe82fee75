package review

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

/** Asks Google Play for its in-app review flow on behalf of the activity. */
@ActivityScoped
class InAppReviewDelegate @Inject constructor(private val activity: Activity) {
    fun requestReview() {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        }
    }
}
