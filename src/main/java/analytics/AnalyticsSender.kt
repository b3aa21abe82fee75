package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import ext.toBundle
import nu.veldezo.shared.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends analytics events to every provider in [providers]; Firebase is the only one.
 */
@Singleton
class AnalyticsSender @Inject constructor(@ApplicationContext context: Context) {
    @JvmField
    val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun send(event: AnalyticsEvent) {
        for (provider in providers) {
            when (provider) {
                Analytics.Provider.FIREBASE -> firebase.logEvent(event.eventName, event.params.toMap().toBundle())
            }
        }
    }

    /** [send] under the name the screens use. */
    fun track(event: AnalyticsEvent) = send(event)

    /** [send] under the name the screen loggers use. */
    fun log(event: AnalyticsEvent) = send(event)

    /** This sender, under the name the Java listeners read it by (`analytics.tracker.track(...)`). */
    @JvmField
    val tracker: AnalyticsSender = this

    companion object {
        @JvmField
        val providers: List<Analytics.Provider> = listOf(Analytics.Provider.FIREBASE)
    }
}
