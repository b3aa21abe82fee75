package nu.veldezo.event_core

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceStore
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: shortcuts, contact, sponsors, circuit breaker, e-mail validation and countries, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class EventExtrasTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        PreferenceStore.setSelectedEventId(1L)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun shown(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.lastOrNull()

    private inline fun <reified F : Fragment> open(id: Int? = null, vararg args: Pair<String, Any>): F {
        // With no id the app or a tap has already navigated, so open only waits. If another
        // fragment is still on top when idleUntil gives up after a minute, the cast fails the
        // test.
        id?.let { activity.navController.navigate(it, bundleOf(*args)) }
        idleUntil { (shown() as? F)?.isResumed == true }
        return shown() as F
    }

    private fun RecyclerView.tap(position: Int) {
        // The row has to be laid out, because findViewHolderForAdapterPosition returns null for
        // rows that are not bound.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next link opened.
     */
    private fun openedUrl() = shadowOf(activity).nextStartedActivity?.dataString

    @Test
    fun shortcutsContactAndSponsorsOfTheEvent() {
        val list = open<ShortcutListFragment>(R.id.shortcutListFragment)
        idleUntil { list.binding.recyclerView.childCount == 4 }
        assertEquals(View.GONE, list.binding.loader.visibility)
        list.binding.recyclerView.tap(0)
        // Tapping the first row navigates to the detail sheet by itself, so open is called without
        // an id.
        val detail = open<ShortcutDetailBottomSheetFragment>()
        idleUntil { detail.viewModel.shortcut.value != null }
        detail.binding.linkButton.performClick()
        assertEquals("https://example.org/veldezo-city-marathon/info", openedUrl())

        val contact = open<ContactBottomSheetFragment>(R.id.contactBottomSheetFragment)
        // Two social links. Tapping the first one opens its address outside the app.
        idleUntil { contact.binding.socialLinksLayout.childCount == 2 }
        contact.binding.socialLinksLayout.getChildAt(0).performClick()
        assertEquals("https://instagram.com/veldezocitymarathon", openedUrl())

        val sponsors = open<SponsorListBottomSheetFragment>(R.id.sponsorListBottomSheetFragment)
        idleUntil { sponsors.binding.loader.visibility == View.GONE }
        assertEquals(2, sponsors.adapter!!.itemCount)
    }

    @Test
    fun circuitBreakerErrorOpensItsDialogOtherErrorsTheBanner() {
        // A 503 with the maintenance code shows the activity's error dialog.
        standIn.failNext("events/1/contact", 503, """{"strCode":"maintenance","message":"Back soon"}""")
        open<ContactBottomSheetFragment>(R.id.contactBottomSheetFragment)
        idleUntil { activity.errorDialog.value.isShowing }
        assertTrue(activity.errorDialog.value.isShowing)
        activity.errorDialog.value.dismiss()

        standIn.failNext("events/1/contact", 503, """{"strCode":"circuit_breaker","message":"Switched off"}""")
        // With the circuit_breaker code the app opens the circuit breaker dialog instead, and the
        // error dialog stays hidden. The navigation comes first so that open only has to wait for
        // that dialog.
        activity.navController.navigate(R.id.contactBottomSheetFragment)
        val dialog = open<CircuitBreakerDialogFragment>()
        assertTrue(!activity.errorDialog.value.isShowing)
        // The dialog's button has to close it.
        dialog.binding.button.performClick()
        idleUntil { dialog.dialog?.isShowing != true }
        assertTrue(dialog.dialog?.isShowing != true)
    }

    @Test
    fun emailValidationHidesItsButtonsWhileSendingThenCloses() {
        // The e-mail reaches the screen as the "email" argument.
        val screen = open<EmailValidationFragment>(R.id.emailValidationFragment, "email" to "sam.jansen@example.org")
        // The loader and the resend button each time the loading state changes (the answer may come within the tap).
        val shown = mutableListOf<Pair<Int, Int>>()
        screen.viewModel.loading.observeForever { shown += screen.binding.loader.visibility to screen.binding.resendButton.visibility }
        screen.binding.confirmButton.performClick()
        idleUntil { activity.navController.currentDestination?.id != R.id.emailValidationFragment }
        // Only the first two pairs are checked: the state delivered when the observer attaches,
        // then loader shown and resend button hidden while the request runs.
        assertEquals(listOf(View.GONE to View.VISIBLE, View.VISIBLE to View.INVISIBLE), shown.take(2))
        // The confirm action sends the e-mail in the body of a profile request.
        assertTrue(standIn.requests().any { it.path() == "profile" && it.body().contains("sam.jansen@example.org") })
    }

    @Test
    fun countryListShowsTheChildrenOfExpandedGroupsOnly() {
        val countries = open<CountryListFragment>(R.id.countryListFragment)
        // Two group rows at first. Tapping the second group adds two rows, its children, which
        // makes four.
        idleUntil { countries.binding.recyclerView.childCount == 2 }
        countries.binding.recyclerView.tap(1)
        idleUntil { countries.adapter.itemCount == 4 }
        assertEquals(4, countries.adapter.itemCount)
    }
}
