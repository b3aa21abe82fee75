/*
 * Drives MainActivity's navigation to the events screens under Robolectric: the overview and its
 * search, an event's detail sheet, the timeline's events list, the filter map with its filter
 * sheet, and the saved events. Each test gets a fresh activity, built after event 1 is stored as
 * the selected event. Tests move through the app with `open` or with clicks, then wait with
 * `idleUntil`, which runs the main looper and sleeps until a condition holds or time runs out.
 * Assertions read adapter counts, texts, visibilities, the current navigation destination,
 * PreferenceStore and the requests recorded by `standIn`, which comes with `idle` through AppTest.
 */
package nu.veldezo.event_core

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.PreferenceStore
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import profilesetup.ProfileSetupPagerAdapter

/** J4: the events screens, opened and used as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class EventsTest : AppTest() {
    /**
     * Built anew in start before each test, so no screen state carries over from one test to the
     * next.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Stored before the activity is built, so the activity starts with event 1 selected; the
        // participate and timeline tests later assert that this moves to 2 and 3.
        PreferenceStore.setSelectedEventId(1L)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Polls until done returns true or millis pass. Each round idles the main looper, checks done,
     * then sleeps 50 ms so work off the main thread can post its results. The do-while gives at
     * least one idle even when done already holds. On timeout it returns silently and the caller's
     * assertion reports the failure. With done = { false } it is a fixed wait: 1_000 ms is about
     * 20 rounds.
     */
    private fun idleUntil(millis: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline)
    }

    /**
     * The fragments held by the nav host's child manager, which are the screens on the navigation
     * stack; the !! throws if the host fragment is absent.
     */
    private fun screens() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments

    /**
     * Reified so `is T` can be checked at run time. It navigates with the pairs packed into a
     * Bundle and waits until some T has a view. It returns the last T, the newest when the same
     * type sits on the stack more than once; if none appeared before the timeout, last() throws.
     */
    private inline fun <reified T : Fragment> open(destination: Int, vararg args: Pair<String, Any?>): T {
        activity.navController.navigate(destination, bundleOf(*args))
        idleUntil { screens().any { it is T && it.view != null } }
        return screens().filterIsInstance<T>().last()
    }

    /**
     * Gives 0 while no adapter is attached yet, so wait conditions read that as not loaded instead
     * of failing.
     */
    private fun count(view: View, recyclerId: Int) = view.findViewById<RecyclerView>(recyclerId).adapter?.itemCount ?: 0

    @Test
    fun overviewRefreshesAndSearchKeepsTheThreeCharacterRule() {
        // Opened as a plain Fragment because only its view is used.
        val overview = open<Fragment>(R.id.events_overview).requireView()
        idleUntil { count(overview, R.id.recyclerView) > 0 }
        // Once rows have arrived, the refresh spinner must have stopped.
        assertFalse(overview.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
        overview.findViewById<View>(R.id.searchButton).performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.searchEventsFragment }

        val search = screens().last().requireView()
        val input = search.findViewById<EditText>(R.id.searchBarInput)
        idleUntil { count(search, R.id.recycler) > 0 }
        val all = count(search, R.id.recycler)
        // Two characters must not filter the list. No change can be awaited here, so a fixed
        // one-second wait lets any search run before the count is compared with the unfiltered
        // total.
        input.setText("ru")
        idleUntil(1_000) { false }
        assertEquals(all, count(search, R.id.recycler))
        input.setText("run")
        // At three characters the list narrows to the three matching events.
        idleUntil { count(search, R.id.recycler) == 3 }
        assertEquals(3, count(search, R.id.recycler))
        // A pull to refresh reloads that search, not all events.
        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The request count before the refresh, so the wait below can tell that a new request went
        // out.
        val requests = standIn.requests().size
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both conditions are needed: a new request shows the reload happened, and the stopped
        // spinner shows its result was applied.
        idleUntil { standIn.requests().size > requests && !refresh.isRefreshing }
        assertEquals(3, count(search, R.id.recycler))
        // Clearing the input empties the list instead of restoring all events.
        input.setText("")
        idleUntil { count(search, R.id.recycler) == 0 }
        assertEquals(0, count(search, R.id.recycler))
    }

    /**
     * Searches only the rows the RecyclerView has laid out and matches the name text exactly. It
     * returns null when no laid-out row matches, so callers wait on it before clicking.
     */
    private fun row(list: RecyclerView, name: String) = list.children.firstOrNull { it.findViewById<TextView>(R.id.name)?.text == name }

    @Test
    fun overviewRowOpensItsDetailWhoseWebsiteStartsTheEventUrl() {
        val list = open<Fragment>(R.id.events_overview).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { row(list, "Veldezo City Marathon") != null }
        row(list, "Veldezo City Marathon")!!.performClick()
        idleUntil { screens().any { it is EventDetailBottomSheetFragment && it.view != null } }
        // single() also asserts that only one detail sheet is open.
        val detail = screens().filterIsInstance<EventDetailBottomSheetFragment>().single()
        // The row's click passes the event's id, 1, as the sheet's argument.
        assertEquals(1L, detail.args.value.eventId)
        idleUntil { detail.binding.name.text == "Veldezo City Marathon" }
        detail.binding.websiteButton.performClick()
        // Robolectric records started activities; nextStartedActivity hands back the intent that
        // the website button fired.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/veldezo-city-marathon", started.dataString)
    }

    @Test
    fun participateEntersTheEventAndSetsUpItsProfileFromTheRolePage() {
        open<Fragment>(R.id.events_overview)
        // The overview is opened first so the sheet sits above it on the back stack; the sheet
        // then loads event 2 from its eventId argument.
        val detail = open<EventDetailBottomSheetFragment>(R.id.eventDetailBottomSheetFragment, "eventId" to 2L)
        idleUntil { detail.binding.name.text == "Harbour Night Run" }
        detail.binding.participateButton.performClick()
        // Waits for the pager adapter and not just a view, because its page list is read below.
        idleUntil { screens().any { it is ProfileSetupFragment && it.pagerAdapter != null } }
        val setup = screens().filterIsInstance<ProfileSetupFragment>().single()
        // Participating replaced the event 1 stored in start with event 2.
        assertEquals(2L, PreferenceStore.getSelectedEventId())
        // The profile setup begins on the role page.
        assertEquals(ProfileSetupPagerAdapter.Page.ROLE, (setup.pagerAdapter as ProfileSetupPagerAdapter).pages.first())
    }

    @Test
    fun openingAnotherEventFromTheTimelinesEventsListShowsItsExplore() {
        // Marks events 1 and 3 as having had their welcome before the switch; the switch below
        // picks event 3.
        PreferenceStore.setWelcomeShown(listOf(1L, 3L))
        // Setting the selected item runs the same selection path as a tap on the bottom
        // navigation.
        activity.binding.bottomNav.selectedItemId = R.id.timeline
        idleUntil { screens().any { it is TimelineFragment && it.view != null } }
        screens().filterIsInstance<TimelineFragment>().single().binding.switchEvent.performClick()
        idleUntil { screens().any { it is EventsListFragment && it.view != null } }
        val list = screens().filterIsInstance<EventsListFragment>().single().binding.recyclerView
        idleUntil { row(list, "Dune Trail Run") != null }
        row(list, "Dune Trail Run")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A fixed three-second wait, because the assertions that follow compare settled values
        // instead of waiting on them.
        idleUntil(3_000) { false }
        assertEquals(3L, PreferenceStore.getSelectedEventId())
        // Switching events lands on explore, with event 3 stored.
        assertEquals(R.id.explore, activity.navController.currentDestination?.id)
        activity.binding.bottomNav.selectedItemId = R.id.timeline
        idleUntil(3_000) { false }
        // Choosing the timeline tab again reaches the timeline, so the switch left the bottom
        // navigation working.
        assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
    }

    @Test
    fun filterMapShowsEachEventOnceAndAddsTheNextPageOnLoadingMore() {
        val screen = open<EventsFilterMapFragment>(R.id.eventsFilterMapFragment)
        // Waits for the first page, then idles two more seconds so that a duplicate or an early
        // second page would already have arrived before the exact checks.
        idleUntil { screen.viewModel.results.value.orEmpty().size >= 10 }
        idle(2_000)
        // The header shows the total of 30 while only ids 1 to 10 are loaded, so a page holds 10
        // events.
        assertEquals("30 events", screen.binding.resultsHeader.eventsCount.text.toString())
        assertEquals((1L..10L).toList(), screen.viewModel.results.value!!.map { it.id })
        // Loading more appends ids 11 to 20 after 1 to 10, each id once, instead of replacing the
        // first page.
        screen.viewModel.loadMore()
        idleUntil { screen.viewModel.results.value!!.size > 10 }
        assertEquals((1L..20L).toList(), screen.viewModel.results.value!!.map { it.id })
    }

    @Test
    fun filterMapAppliesASportInPlaceOfTheOldResultsAndResetsIt() {
        val screen = open<EventsFilterMapFragment>(R.id.eventsFilterMapFragment)
        val amount = screen.binding.resultsHeader.eventsCount
        idleUntil { amount.text.toString() == "30 events" }
        assertEquals("30 events", amount.text.toString())
        screen.binding.filterButton.performClick()
        idleUntil { screens().any { it is EventFilterBottomSheetFragment && it.view != null } }
        val sheet = screens().filterIsInstance<EventFilterBottomSheetFragment>().single()
        // Toggles the swimming option through the sheet's view model, without touching its views,
        // and then applies it.
        sheet.viewModel.toggleOption(EventFilterKey.SPORT, "SWIMMING")
        sheet.binding.applyButton.performClick()
        // The four swimming events replace the 30, both in the header and in the list.
        idleUntil { amount.text.toString() == "4 events" }
        assertEquals("4 events", amount.text.toString())
        assertEquals(4, count(screen.requireView(), R.id.recyclerView))

        // Reset asks first; OK clears the filter, and reset hides again.
        screen.binding.filterButton.performClick()
        // Waits for a resumed sheet; single() then also checks that the sheet closed by apply is
        // gone.
        idleUntil { screens().any { it is EventFilterBottomSheetFragment && it.isResumed } }
        val again = screens().filterIsInstance<EventFilterBottomSheetFragment>().single()
        // Reset is offered while a filter is applied.
        assertEquals(View.VISIBLE, again.binding.reset.visibility)
        again.binding.reset.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // INVISIBLE, not GONE: reset hides but keeps its space.
        idleUntil { again.binding.reset.visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, again.binding.reset.visibility)
    }

    @Test
    fun savedEventsCountUnsaveAndBrowse() {
        val screen = open<SavedEventsFragment>(R.id.savedEventsFragment)
        val saved = screen.requireView()
        val amount = saved.findViewById<TextView>(R.id.amountText)
        // Waits for both the text and the single row, since each is set on its own.
        idleUntil { amount.text.isNotEmpty() && count(saved, R.id.recycler) == 1 }
        // One saved event uses the singular wording.
        assertEquals("1 saved event", amount.text.toString())
        assertEquals(View.GONE, saved.findViewById<View>(R.id.emptyState).visibility)

        // The cast of the LiveData value to List<Event> is unchecked, so the warning is
        // suppressed; single() requires exactly one saved event.
        @Suppress("UNCHECKED_CAST")
        activity.viewModel.toggleSavedEvent((screen.viewModel().savedEvents.value as List<Event>).single())
        idleUntil { count(saved, R.id.recycler) == 0 }
        // Zero uses the plural wording, and the empty state appears below.
        assertEquals("0 saved events", amount.text.toString())
        assertEquals(View.VISIBLE, saved.findViewById<View>(R.id.emptyState).visibility)
        // The empty state's button leads to the filter map for browsing events.
        saved.findViewById<View>(R.id.emptyStateButton).performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.eventsFilterMapFragment }
        assertEquals(R.id.eventsFilterMapFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun eventDetailShowsRaceMarkersAndOpensTheEvent() {
        val detail = open<EventDetailBottomSheetFragment>(R.id.eventDetailBottomSheetFragment, "eventId" to 1L)
        // Waits for both the map markers and the race rows, because they load separately.
        idleUntil { (detail.googleMap?.markers?.size ?: 0) > 0 && count(detail.requireView(), R.id.raceRecycler) > 0 }
        // Counts the races that have coordinates. Each adds two markers, so 2 located races give 4
        // markers, while a race without coordinates adds none.
        val located = detail.viewModel.racesData.value!!.count { it.coordinates.isNotEmpty() }
        assertEquals(2 * located, detail.googleMap!!.markers.size)
        // The race list shows every race, with or without coordinates.
        assertEquals(detail.viewModel.racesData.value!!.size, count(detail.requireView(), R.id.raceRecycler))
        assertEquals(View.VISIBLE, detail.binding.sportsContainer.visibility)
        assertEquals(View.VISIBLE, detail.binding.followingRecycler.visibility)

        // Opening the event leads to its explore screen.
        detail.binding.openEventButton.performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.explore }
        assertEquals(R.id.explore, activity.navController.currentDestination?.id)
    }
}
