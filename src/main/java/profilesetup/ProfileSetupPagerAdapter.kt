package profilesetup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profilesetup.ProfileSetupPageFactory
import features.FeatureFlags
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.global.Feature
import theme.ColorStatusTints

/**
 * The pages of the profile setup, built from the profile as it was when the setup opened: the
 * role (while the profile has none in the selected event), the start number (while none is
 * linked), the profile image (while there is none), the notifications (with an event) and GPS
 * tracking (with an event, the GPS feature on and tracking off). Each page gets its number
 * ("extra_page_number", from 1) and whether it is the last one ("extra_is_last_page").
 */
class ProfileSetupPagerAdapter(
    fragment: Fragment,
    profile: Profile,
) : FragmentStateAdapter(fragment), ProfileSetupPageFactory {

    enum class Page { ROLE, START_NUMBER, IMAGE, NOTIFICATIONS, GPS }

    val pages: List<Page> = buildList {
        val hasEvent = ColorStatusTints.hasEvent()
        if (hasEvent && profile.eventSettings?.role == null) add(Page.ROLE)
        if (hasEvent && !profile.isLinked) add(Page.START_NUMBER)
        if (profile.imageUrl == null) add(Page.IMAGE)
        if (hasEvent) add(Page.NOTIFICATIONS)
        if (hasEvent && FeatureFlags.isEnabled(Feature.GPS_TRACKING) && profile.eventSettings?.useGps != true) add(Page.GPS)
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pageFor(position)!!

    override fun pageFor(position: Int): Fragment? {
        val page = pages.getOrNull(position) ?: return null
        val fragment = when (page) {
            Page.ROLE -> ProfileSetupRoleFragment()
            Page.START_NUMBER -> ProfileSetupStartNumberFragment()
            Page.IMAGE -> ProfileSetupImageFragment()
            Page.NOTIFICATIONS -> ProfileSetupNotificationsFragment()
            Page.GPS -> ProfileSetupGpsFragment()
        }
        fragment.arguments = bundleOf(
            "extra_page_number" to position + 1,
            "extra_is_last_page" to (position == pages.lastIndex),
        )
        return fragment
    }
}
