package selfie

import analytics.AnalyticsSender
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import features.AnalyticsEventSender

/**
 * Gives SelfieViewModel its analytics sender: AnalyticsEventSender in mode 1, the selfie screen's
 * events. (The other screens build their AnalyticsEventSender themselves.)
 */
@Module
@InstallIn(ViewModelComponent::class)
object SelfieAnalyticsModule {
    @Provides
    fun selfieEventSender(analyticsSender: AnalyticsSender): AnalyticsEventSender = AnalyticsEventSender(analyticsSender, 1)
}
