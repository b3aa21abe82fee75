package nu.veldezo.event_core

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import apistandin.ApiStandIn
import app.prefs.PreferenceStore
import viewholders.HeaderCounterViewHolder
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.granfondohincapieseries.R
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timeline.TimelineObserver

/** J3: the event's updates feed, from the start (event 1 selected) with the API stand-in serving the data file. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    private var standIn: ApiStandIn? = null
    private lateinit var activity: MainActivity

    @After
    fun stopStandIn() {
        standIn?.stop()
    }

    /**
     * Drains the main looper every 50 ms until done() holds or 60 seconds pass. On timeout it
     * returns quietly and the next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A last drain runs whatever was posted when the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app, then opens the timeline tab; [welcomeShown] marks event 1's welcome overlay as seen. */
    private fun openTimeline(welcomeShown: Boolean = true, singleEvent: Boolean = false, deepLink: Boolean = false,
                             edit: (String) -> String = { it }): TimelineFragment? {
        val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
        standIn = ApiStandIn.start(URI(baseUrl).port, edit(Files.readString(Path.of("stubs/api-data.json"))).byteInputStream())
        PreferenceStore.setSelectedEventId(1L)
        PreferenceStore.setWelcomeShown(if (welcomeShown) listOf(1L) else emptyList())
        PreferenceStore.defaultPreferences.edit().putBoolean("is_single_event", singleEvent).apply()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The deep-link extra is set after setup and before the timeline opens, so only code that
        // reads the intent from then on sees it.
        if (deepLink) activity.intent = Intent().putExtra("extra_deep_link", Uri.parse("https://example.org/e/1"))
        activity.navController.navigate(R.id.timeline)
        shadowOf(Looper.getMainLooper()).idle()
        // The timeline is looked up among the nav host's child fragments. The result is null when
        // another destination, such as the welcome overlay, is showing.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.firstOrNull { it is TimelineFragment } as TimelineFragment?
        fragment?.let { idleUntil { it.viewModel.pagination != null } }
        return fragment
    }

    /**
     * Maps adapter entries to comparable keys: ids for General, Featured and Selfie updates, the
     * class name for other ListUpdate kinds, and "shortcuts" for a list entry. Anything else, such
     * as header types or marker strings like "load_next", stays as it is. The general ListUpdate
     * branch must come after the specific ones.
     */
    private fun items(fragment: TimelineFragment) = fragment.timelineAdapter.currentList.map {
        when (it) {
            is ListUpdate.General -> it.id
            is ListUpdate.Featured -> it.id
            is ListUpdate.Selfie -> it.id
            is ListUpdate -> it.javaClass.simpleName
            is List<*> -> "shortcuts"
            else -> it
        }
    }

    @Test
    fun timelineShowsTheFeedPagesAndOpensItsParts() {
        val fragment = openTimeline()!!
        val nav = activity.navController
        assertEquals(3, fragment.headerAdapter.itemCount)
        // Nine entries; position 8 is the "load_next" row.
        assertEquals(listOf(UpdateHeaderType.INFO, "shortcuts", UpdateHeaderType.UPDATES, 401L, UpdateHeaderType.PARTNERS,
            "Partners", 403L, "ParticipantFinished", "load_next"), items(fragment))
        with(fragment.binding) {
            assertEquals(View.VISIBLE, switchEvent.visibility)
            assertEquals(View.GONE, space.visibility)
            // Multi-event mode, welcome seen: the switch button's one-time tap target.
            val decor = activity.window.decorView as android.view.ViewGroup
            assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is TapTargetView })
            // Scrolls first because findViewHolderForAdapterPosition gives null for a row that is
            // not laid out.
            recyclerView.scrollToPosition(8)
            shadowOf(Looper.getMainLooper()).idle()
            recyclerView.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        }
        // More than nine entries means the second page has arrived.
        idleUntil { fragment.timelineAdapter.itemCount > 9 }
        // The "load_next" row at position 8 has been replaced by the next page: 404, 405, 406 and
        // a ParticipantStarted update.
        assertEquals(listOf(404L, 405L, 406L, "ParticipantStarted"), items(fragment).drop(8))
        fragment.binding.recyclerView.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        // Position 3 is update 401 in the list above.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(R.id.generalArticleFragment, nav.currentDestination?.id)
        idleUntil { activity.findViewById<TextView>(R.id.url)?.text?.isNotEmpty() == true }
        assertEquals("https://example.org/veldezo-city-marathon/news/under-way", activity.findViewById<TextView>(R.id.url).text.toString())
        // errorDialog is a Lazy; checking isInitialized first avoids creating the dialog only to
        // ask whether it shows.
        assertFalse(activity.errorDialog.isInitialized() && activity.errorDialog.value.isShowing)
        nav.popBackStack()
        // After the pop, the fragment's view is rebuilt before its binding is used.
        idleUntil { fragment.view != null }
        fragment.binding.followingButton.performClick()
        assertEquals(R.id.favoritesFragment, nav.currentDestination?.id)
        nav.popBackStack()
        fragment.binding.notificationsButton.performClick()
        assertEquals(R.id.notificationsFragment, nav.currentDestination?.id)
        nav.popBackStack()
        fragment.binding.switchEvent.performClick()
        assertEquals(R.id.eventsListFragment, nav.currentDestination?.id)
        // The click event is looked for among the last two logged events, not only the newest.
        assertTrue("timeline_click_event_switch" in FirebaseAnalytics.getInstance(activity).loggedEvents.takeLast(2).map { it.name })
    }

    @Test
    fun emptyFeedPastCounterAndSingleEvent() {
        // The harmless mistakes: no updates, and a counter date in the past.
        val fragment = openTimeline(singleEvent = true) {
            // In multiline mode the regex deletes each whole line, newline included, that starts
            // with an update object of the listed types. For example, a line beginning {"type":
            // "General" disappears. "now+2d" becomes "now-1h", which puts the counter date an hour
            // in the past.
            it.replace("\"now+2d\"", "\"now-1h\"").replace(Regex("""(?m)^\s*\{"type": "(General|Partners|Featured|Participant\w+|Selfie)".*\n"""), "")
        }!!
        assertEquals(listOf(UpdateHeaderType.INFO, "shortcuts", UpdateHeaderType.UPDATES, "updates_empty"), items(fragment))
        // Header position 0 holds the counter.
        val counter = fragment.binding.headerRecycler.findViewHolderForAdapterPosition(0) as HeaderCounterViewHolder
        assertEquals(listOf("0", "0", "0", "0"), with(counter.binding) {
            listOf(days, hours, minutes, seconds).map { (it as android.widget.TextView).text.toString() }
        })
        // With the date already past, the counter's job has finished.
        assertTrue(counter.job!!.isCompleted)
        // Single-event mode: a spacer instead of the switch button.
        assertEquals(View.GONE, fragment.binding.switchEvent.visibility)
        assertEquals(View.VISIBLE, fragment.binding.space.visibility)
        // Without shortcuts no Info block; the Partners header once, before the first partners update.
        val partners = ListUpdate.Partners(emptyList())
        // Pushes a timeline straight through the observer, with two Partners updates and nothing
        // else.
        TimelineObserver<Timeline>(fragment).onChanged(Timeline(emptyList(), emptyList(), listOf(partners, partners), null))
        val expected = listOf(UpdateHeaderType.UPDATES, UpdateHeaderType.PARTNERS, "Partners", "Partners")
        // The adapter list updates after the observer call, so the test waits for the expected
        // list before asserting.
        idleUntil { items(fragment) == expected }
        assertEquals(expected, items(fragment))
    }

    @Test
    fun firstVisitShowsTheWelcomeOverlayUnlessLaunchedByDeepLink() {
        openTimeline(welcomeShown = false)
        assertEquals(R.id.imageOverlayFragment, activity.navController.currentDestination?.id)
        // Showing the overlay records event 1 as welcomed.
        assertEquals(listOf(1L), PreferenceStore.getWelcomeShownIds())
        standIn?.stop()
        openTimeline(welcomeShown = false, deepLink = true)
        assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
        // With a deep link the overlay is skipped, and event 1 stays unrecorded.
        assertEquals(emptyList<Long>(), PreferenceStore.getWelcomeShownIds())
    }
}
