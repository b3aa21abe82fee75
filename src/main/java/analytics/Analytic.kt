package analytics

import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** Gives code that Hilt does not inject the app's [AnalyticsSender]. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsEntryPoint {
    fun analyticsSender(): AnalyticsSender
}

/** The app's [AnalyticsSender], looked up on first use (the fragment must be attached by then). */
fun Fragment.analytic(): Lazy<AnalyticsSender> = lazy {
    EntryPointAccessors.fromApplication(requireContext(), AnalyticsEntryPoint::class.java).analyticsSender()
}
