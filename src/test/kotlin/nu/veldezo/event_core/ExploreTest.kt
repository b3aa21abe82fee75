/*
 * Opens MainActivity on event 1's explore screen and checks what it shows and where its taps lead.
 * Unlike the other tests here, it does not extend AppTest. It runs its own ApiStandIn on the port
 * of the app's api_base_url, serving stubs/api-data.json or an edited copy, and stops it after
 * each test. openExplore restarts that server, stores event 1, builds the activity and waits until
 * loading ends with races listed. Tests then click views or call the fragment's observers and
 * click handlers directly with chosen values, checking navigation destinations and the names
 * logged to FirebaseAnalytics.
 */
package nu.veldezo.event_core

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import apistandin.ApiStandIn
import app.observers.DispatchingObserver
import app.prefs.PreferenceStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.granfondohincapieseries.R
import explore.ExploreHeaderClickHandler
import explore.ExploreObserver
import explore.ShortcutClickHandler
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J2: the event's home, from the start (event 1 selected) with the API stand-in serving the data file. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    /**
     * Read relative to the working directory; tests build variants of this text by string
     * replacement.
     */
    private val data = Files.readString(Path.of("stubs/api-data.json"))
    /**
     * Nullable so stopStandIn has nothing to stop when a test fails before serve runs.
     */
    private var standIn: ApiStandIn? = null
    private lateinit var activity: MainActivity

    @After
    fun stopStandIn() {
        standIn?.stop()
    }

    private fun serve(json: String) {
        // The previous server is stopped first so the same port can be bound again, as happens
        // when the refresh test serves new data mid-test.
        standIn?.stop()
        val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
        // The port comes from the configured base URL, so the app's requests reach this server;
        // URI.port is -1 when that URL names no port.
        standIn = ApiStandIn.start(URI(baseUrl).port, json.byteInputStream())
    }

    /**
     * Checks done before each round, then sleeps 50 ms and idles the main looper, for up to 60
     * seconds. The idle after the loop runs even on immediate success or timeout, so work posted
     * by the final change reaches the views before the caller asserts.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openExplore(json: String = data): ExploreFragment {
        serve(json)
        // The server and the selected event are set before the activity is built, so its first
        // load reads this json for event 1.
        PreferenceStore.setSelectedEventId(1L)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Takes the nav host's first child as the ExploreFragment; the cast throws unless explore
        // is the screen the activity opens on.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as ExploreFragment
        // Waits until loading has ended and races are listed, so each test starts from a filled
        // screen.
        idleUntil { fragment.viewModel.loading.value == false && fragment.raceAdapter.itemCount > 0 }
        return fragment
    }

    /**
     * Names of the events logged to FirebaseAnalytics; tests read the latest entries after each
     * tap.
     */
    private fun logged() = FirebaseAnalytics.getInstance(activity).loggedEvents.map { it.name }

    @Test
    fun exploreShowsTheEventsHomeAndOpensItsParts() {
        val fragment = openExplore()
        with(fragment.binding) {
            assertEquals(1, fragment.headerAdapter.itemCount)
            // Four shortcuts: a horizontal grid of two rows.
            assertTrue(widgetRecycler.layoutManager is GridLayoutManager)
            assertEquals(4, fragment.shortcutAdapter.itemCount)
            assertEquals(View.VISIBLE, raceCard.visibility)
            assertEquals(4, fragment.raceAdapter.itemCount)
            assertEquals(View.VISIBLE, featuredHeader.visibility)
            assertEquals(2, fragment.featuredAdapter.itemCount)
            // Two social links; only the first row shows a divider, so none trails the last one.
            assertEquals(2, socialLinksLayout.childCount)
            assertEquals("Website", socialLinksLayout.getChildAt(1).findViewById<TextView>(R.id.name).text)
            assertEquals(View.VISIBLE, socialLinksLayout.getChildAt(0).findViewById<View>(R.id.divider).visibility)
            assertEquals(View.GONE, socialLinksLayout.getChildAt(1).findViewById<View>(R.id.divider).visibility)
            assertEquals(View.VISIBLE, unreadIndicator.visibility)
            // The row at position 1 is race 11, so its click opens the timetable with raceId 11.
            raceRecycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        val nav = activity.navController
        assertEquals(R.id.timetableFragment, nav.currentDestination?.id)
        assertEquals(11L, nav.currentBackStackEntry?.arguments?.getLong("raceId"))
        // Back before the timetable's map view is made (Play services' MapView needs a device).
        nav.popBackStack()
        fragment.binding.notificationsButton.performClick()
        assertEquals(R.id.notificationsFragment, nav.currentDestination?.id)
        // takeLast(2) still passes if one more event is logged after the click's event.
        assertTrue("explore_click_notifications" in logged().takeLast(2))
        nav.popBackStack()
        fragment.binding.followingButton.performClick()
        assertEquals(R.id.favoritesFragment, nav.currentDestination?.id)
    }

    @Test
    fun pullToRefreshShowsChangedDataAndHidesEmptySections() {
        val fragment = openExplore()
        // Event 1 now has two shortcuts and no featured updates.
        serve(data.replace("\"type\": \"Featured\"", "\"type\": \"General\"")
            .replace(Regex(""",\s*\{"id": 80[34][^}]*\}"""), ""))
        // The replacements turn every Featured update into General and drop each object whose id
        // is 803 or 804 together with its leading comma, such as `, {"id": 803, ...}`, leaving two
        // shortcuts. refresh then loads from the new server.
        fragment.viewModel.refresh()
        idleUntil { fragment.viewModel.loading.value == false }
        with(fragment.binding) {
            // With two shortcuts the list uses a plain linear layout, not the grid used for four.
            assertTrue(widgetRecycler.layoutManager is LinearLayoutManager && widgetRecycler.layoutManager !is GridLayoutManager)
            assertEquals(1, widgetRecycler.itemDecorationCount)
            assertEquals(View.GONE, featuredHeader.visibility)
            assertEquals(View.GONE, featuredRecycler.visibility)
            assertEquals(false, swipeRefresh.isRefreshing)
            // The observer built with index 3 is given an empty shortcut list; the checks below
            // show that it hides both the list and its header.
            DispatchingObserver(fragment, 3).onChanged(emptyList<ListShortcut>())
            assertEquals(View.GONE, widgetRecycler.visibility)
            assertEquals(View.GONE, shortcutsHeader.visibility)
        }
    }

    @Test
    fun socialLinksAndUnreadDot() {
        // The harmless mistake: a social link whose URL is no URL.
        val fragment = openExplore(data.replace("https://instagram.com/veldezocitymarathon", "not a url"))
        val rows = fragment.binding.socialLinksLayout
        // The first row holds the edited link.
        rows.getChildAt(0).performClick()
        // No activity starts for the bad URL; a toast reports it instead, and the tap is still
        // logged.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.error_url_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals("explore_click_social", logged().last())
        // Each emission rebuilds the rows; no links hide the card.
        ExploreObserver(fragment, 1).onChanged(fragment.viewModel.contactInfo.value)
        assertEquals(2, rows.childCount)
        // A null first value and no links remove every row and hide the card and the header above
        // it.
        ExploreObserver(fragment, 1).onChanged(ContactInfo(null, emptyList()))
        assertEquals(0, rows.childCount)
        assertEquals(View.GONE, fragment.binding.socialCardView.visibility)
        assertEquals(View.GONE, fragment.binding.discoverMoreHeader.visibility)
        // False hides the unread dot with INVISIBLE, which keeps its space.
        ExploreObserver(fragment, 0).onChanged(false)
        assertEquals(View.INVISIBLE, fragment.binding.unreadIndicator.visibility)
    }

    @Test
    fun headerAndShortcutTaps() {
        val fragment = openExplore()
        val nav = activity.navController
        // A header with an action follows its directions; only live tracking is logged.
        ExploreHeaderClickHandler(fragment).invoke(ExploreHeaderComponent(ButtonAction.LIVE_TRACKING, null))
        assertEquals(R.id.tracking_map, nav.currentDestination?.id)
        assertTrue("explore_click_live_tracking" in logged().takeLast(2))
        nav.popBackStack()
        // The log size before the URL header and the unknown shortcut, so any event logged by them
        // would show.
        val count = logged().size
        // A header without an action but with a URL opens that URL.
        ExploreHeaderClickHandler(fragment).invoke(ExploreHeaderComponent(null, "https://example.org/harbour"))
        assertEquals("https://example.org/harbour", shadowOf(activity).nextStartedActivity.dataString)
        // A shortcut without directions does nothing and logs nothing.
        ShortcutClickHandler(fragment).invoke(ListShortcut(9, "Unknown", "unknown"))
        assertEquals(R.id.explore, nav.currentDestination?.id)
        assertEquals(count, logged().size)
        // Shortcut 802 opens the program sheet and is logged under its name.
        ShortcutClickHandler(fragment).invoke(ListShortcut(802, "Program", "program"))
        assertEquals(R.id.programBottomSheetFragment, nav.currentDestination?.id)
        assertTrue("explore_click_shortcut_program" in logged().takeLast(2))
    }
}
