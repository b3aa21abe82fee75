package app.following

import analytics.AnalyticsSender
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

/** The [TrackingScreenLogger] of the live tracking map (variant 1: live_tracking_view, timetable_view). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LiveTrackingAnalytics

/** The [TrackingScreenLogger] of connecting a start number (variant 2: connect_start_number_view). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartNumberAnalytics

/** Provides each screen's [TrackingScreenLogger] under its qualifier. */
@Module
@InstallIn(SingletonComponent::class)
object TrackingScreenLoggerModule {
    /** The following screen's logger (variant 0: following_view), unqualified: following.FollowingAnalytics. */
    @Provides
    fun provideFollowingAnalytics(sender: AnalyticsSender) = TrackingScreenLogger(sender, 0)

    @Provides
    @LiveTrackingAnalytics
    fun provideLiveTrackingAnalytics(sender: AnalyticsSender) = TrackingScreenLogger(sender, 1)

    @Provides
    @StartNumberAnalytics
    fun provideStartNumberAnalytics(sender: AnalyticsSender) = TrackingScreenLogger(sender, 2)
}
