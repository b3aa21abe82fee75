package newsletter

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment

/**
 * Entry point of the fragment component that injects NewsletterBottomSheetFragment's members; Hilt_NewsletterBottomSheetFragment casts
 * its generated component to this type on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface NewsletterBottomSheetFragmentInjector {
    fun injectNewsletterBottomSheetFragment(fragment: NewsletterBottomSheetFragment)
}
