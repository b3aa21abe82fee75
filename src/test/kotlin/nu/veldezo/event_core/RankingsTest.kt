/*
 * Drives the real MainActivity under Robolectric against an ApiStandIn server that answers the
 * app's configured base URL from stubs/api-data.json, then checks the rankings screens through
 * their views. Each test gets a fresh server and event 1 from start, opens the Rankings tab
 * through openRankings, and steps the main looper with idle between a tap and the assertion that
 * depends on it. The helpers treat the screen as the last child fragment of the nav host. They
 * read the list as the adapter's current rows, where participants sit among string markers such as
 * load_next, load_previous and empty. viewModelRules then calls the view model, the adapter and
 * the argument parser directly on the loaded screen.
 */
package nu.veldezo.event_core

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apistandin.ApiStandIn
import app.observers.ObserverDispatcher
import app.prefs.PreferenceStore
import com.google.android.material.chip.Chip
import com.mylaps.eventapp.granfondohincapieseries.R
import java.net.URI
import java.nio.file.Path
import java.time.Duration
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ranking.ParticipantListAdapter
import ranking.SearchRankingFragmentArgs

/** J6 through the app as it is joined: the ranking list, its search, filter and info sheet. */
@RunWith(RobolectricTestRunner::class)
class RankingsTest {
    /**
     * The search test reads this server's recorded requests to show that no query was sent; start
     * replaces it in each test and stop shuts it down.
     */
    private lateinit var standIn: ApiStandIn
    /**
     * Set only by openRankings, which builds a new activity on each call, so screen() always reads
     * the activity opened last.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The server listens on the port of the app's own api_base_url string, so the app's
        // requests reach it without any change.
        val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
        standIn = ApiStandIn.start(URI(baseUrl).port, Path.of("stubs/api-data.json"))
        // Stored before openRankings builds MainActivity, so the activity starts with event 1
        // already chosen.
        PreferenceStore.setSelectedEventId(1L)
    }

    /**
     * Stops the server after each test, so each test begins with its own server.
     */
    @After
    fun stop() = standIn.stop()

    /** Runs the main looper (its clock moved on by [millis]) until [done], for at most 10 s. */
    private fun idle(millis: Long = 0, done: () -> Boolean = { true }) {
        // idleFor moves the looper's clock on by millis and runs whatever became due, so debounce
        // delays pass without waiting in real time; with the default done this is the whole call,
        // because done is only checked afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        val deadline = System.currentTimeMillis() + 60_000
        // Between checks the thread sleeps 50 ms in real time so background work such as server
        // replies can arrive, then runs what they posted to the main looper; the loop ends on done
        // or at the deadline without failing, so callers assert the outcome themselves.
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * This is the last child of the nav host's fragment manager, so while a sheet such as the info
     * sheet is shown it is that sheet; the !! throws if the nav host is absent.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Rows are Participant items mixed with string markers, for example load_next after a
     * 20-participant page or a lone empty when a ranking has no results.
     */
    private fun rows(list: RecyclerView): List<Any> = (list.adapter as ParticipantListAdapter).currentList

    private fun names(list: RecyclerView) = rows(list).filterIsInstance<Participant>().map { it.name() }

    /**
     * touchables holds only visible, touchable views, and first throws NoSuchElementException when
     * no chip carries the text, which fails the test at once.
     */
    private fun chip(list: RecyclerView, text: String): Chip = list.touchables.filterIsInstance<Chip>().first { it.text == text }

    /** Starts the app and taps the Rankings tab; its results have loaded. */
    private fun openRankings(): RankingListFragment {
        // setup takes the activity through create, start and resume, so the tab bar item can be
        // clicked right away.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ranking_list).performClick()
        // Waits until the Rankings fragment is on top and its first page has names, so every test
        // starts from loaded results.
        idle { (screen() as? RankingListFragment)?.let { names(it.binding.list).isNotEmpty() } == true }
        return screen() as RankingListFragment
    }

    @Test
    fun rankingListShowsTheRacePagesThroughItsResultsAndRemembersTheRanking() {
        val ranking = openRankings()
        val list = ranking.binding.list
        assertEquals("Marathon", ranking.binding.raceName.text.toString())
        assertEquals(ranking.getString(R.string.ranking_header_state_during), ranking.binding.stateText.text.toString())
        assertEquals("Live", ranking.binding.officialText.text.toString())
        // A first page holds 20 participants followed by the load_next marker, so the marker sits
        // at position 20.
        assertEquals(20, names(list).size)
        assertEquals("load_next", rows(list).last())
        // The results name the profile's own participant: the linked row shows it.
        assertEquals(View.VISIBLE, ranking.binding.linkedParticipant.root.visibility)
        assertEquals("Sam Jansen", ranking.binding.linkedParticipant.name.text.toString())

        // Scrolling to the load-next row fetches the next page; the last row has no divider.
        list.scrollToPosition(20)
        // Position 20 is the load_next marker; the next page adds 5 participants, and with 25 rows
        // in all no marker remains after them.
        idle { names(list).size == 25 }
        assertEquals(25, rows(list).size)
        list.scrollToPosition(24)
        idle()
        // Position 24 is the last participant; scrolling to it on the line before makes its view
        // holder exist.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(24)!!.itemView.findViewById<View>(R.id.divider).visibility)

        // The Women chip in the ranking strip switches the ranking; its 12 results come without a
        // marker, so rows and names are both 12.
        chip(ranking.binding.rankingRecycler, "Women").performClick()
        idle { names(list).size == 12 }
        assertEquals(12, rows(list).size)

        // Leaving the tab releases the list; opened again, the app shows the ranking viewed last.
        activity.findViewById<View>(R.id.explore).performClick()
        idle()
        // openRankings builds a fresh activity, so the checked Women chip cannot come from the
        // first activity's views.
        assertTrue(chip(openRankings().binding.rankingRecycler, "Women").isChecked)
    }

    @Test
    fun searchWaitsForThreeCharactersAndHalfASecond() {
        openRankings().binding.searchButton.performClick()
        // The search screen starts from the ranking's full list, kept as all so the later states
        // can be compared with it.
        idle { (screen() as? SearchRankingFragment)?.let { names(it.binding.recycler).isNotEmpty() } == true }
        val search = screen() as SearchRankingFragment
        val all = names(search.binding.recycler)

        search.binding.searchBar.setText("an")
        // Two characters and 600 ms on the clock: no request with query=an reaches the server.
        idle(600)
        assertFalse(standIn.requests().any { it.query()?.contains("query=an") == true })
        search.binding.searchBar.setText("ann")
        // Three characters but only 400 ms: the list is still the full one.
        idle(400)
        assertEquals(all, names(search.binding.recycler))
        // 200 ms more makes 600 ms, past the half second, and the four names containing ann come
        // back.
        idle(200) { names(search.binding.recycler) != all }
        assertEquals(setOf("Ann Visser", "Hanna Peters", "Joanna Dekker", "Yannick Kuiper"), names(search.binding.recycler).toSet())
        search.binding.searchBar.setText("")
        // Clearing the field brings back the full list.
        idle(600) { names(search.binding.recycler) == all }
        assertEquals(all, names(search.binding.recycler))

        search.binding.back.performClick()
        idle { screen() is RankingListFragment }
        assertTrue(screen() is RankingListFragment)
    }

    @Test
    fun filterAppliesChosenValuesAndResetAsksFirst() {
        val ranking = openRankings()
        ranking.binding.filterButton.performClick()
        idle { screen() is RankingFilterFragment }
        var filter = screen() as RankingFilterFragment
        // Reset stays invisible while no filter value is chosen and shows once the F chip is
        // picked.
        assertEquals(View.INVISIBLE, filter.binding.reset.visibility)
        chip(filter.binding.recycler, "F").performClick()
        idle()
        assertEquals(View.VISIBLE, filter.binding.reset.visibility)
        filter.binding.apply.performClick()
        // Apply returns to the ranking, which then lists the 12 participants matching F.
        idle { screen() is RankingListFragment && names(ranking.binding.list).size == 12 }
        assertEquals(12, names(ranking.binding.list).size)

        ranking.binding.filterButton.performClick()
        idle { screen() is RankingFilterFragment }
        filter = screen() as RankingFilterFragment
        // Reset asks first in an AlertDialog. The negative button keeps the chosen value, so reset
        // stays visible; only then does the positive button clear it and hide reset. In the other
        // order the second round would find nothing to clear.
        for ((button, shown) in listOf(DialogInterface.BUTTON_NEGATIVE to View.VISIBLE, DialogInterface.BUTTON_POSITIVE to View.INVISIBLE)) {
            filter.binding.reset.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
            assertEquals(shown, filter.binding.reset.visibility)
        }
        filter.binding.close.performClick()
        idle { screen() is RankingListFragment }
        assertTrue(screen() is RankingListFragment)
    }

    @Test
    fun infoSheetClosesAndARankingWithoutResultsOffersRetry() {
        val ranking = openRankings()
        ranking.binding.infoButton.performClick()
        idle()
        // While shown, the sheet is the last fragment in the nav host, which is why screen() finds
        // it.
        val info = screen() as RankingInfoBottomSheetFragment
        info.binding.close.performClick()
        idle()
        assertFalse(screen() is RankingInfoBottomSheetFragment)

        ranking.binding.raceHeader.performClick()
        idle()
        // Tapping the race header leads to the race_list destination.
        assertEquals(R.id.race_list, activity.navController.currentDestination?.id)
        // Sends the result the race list sheet would send, race id 11, straight to the ranking's
        // fragment manager instead of tapping a row.
        ranking.parentFragmentManager.setFragmentResult(RaceListBottomSheetFragment.REQUEST_KEY, bundleOf(RaceListBottomSheetFragment.RESULT_RACE_ID to 11L))
        // Race 11's rankings include Masters 40+, which has no results; the list then holds only
        // the empty marker, and that row shows the retry button.
        idle { ranking.binding.rankingRecycler.touchables.any { it is Chip && it.text == "Masters 40+" } }
        chip(ranking.binding.rankingRecycler, "Masters 40+").performClick()
        idle { rows(ranking.binding.list) == listOf("empty") }
        assertEquals(listOf("empty"), rows(ranking.binding.list))
        assertEquals(View.VISIBLE, ranking.binding.list.getChildAt(0).findViewById<View>(R.id.retryButton).visibility)
    }

    @Test
    fun viewModelRules() {
        val ranking = openRankings()
        val vm = ranking.viewModel
        // The loaded first page of participants, read from the view model's live data.
        val first = vm.participantList.value!!
        (ranking.binding.list.adapter as ParticipantListAdapter).submitParticipants(first.take(1), true, false)
        // With true and false the adapter lists a load_previous marker before the one participant
        // and nothing after it.
        idle { rows(ranking.binding.list).size == 2 }
        assertEquals(listOf("load_previous", first[0]), rows(ranking.binding.list))
        // A filter without values is no active filter.
        assertFalse(RankingViewModel.HasActiveFilterMapper().apply(RankingFilter(100L, 1L, "default", emptyMap())))

        // Earlier pages go in front, later ones after; a reset keeps only the fresh page.
        vm.mergeRankingPage(RankingPagedCollection(first.take(1)), previousPage = true)
        // An earlier page is merged in front, so first[0] becomes the head of the list.
        assertEquals(first[0], vm.participantList.value!!.first())
        vm.mergeRankingPage(RankingPagedCollection(first.take(2)))
        // A later page is appended, so the last two entries are the page just merged.
        assertEquals(first.take(2), vm.participantList.value!!.takeLast(2))
        vm.mergeRankingPage(null, reset = true)
        // A reset with no page leaves the list empty.
        assertEquals(emptyList<Participant>(), vm.participantList.value)

        // The ranking id is saved on a change only; none is saved as -1.
        vm.setSelectedRankingId(null)
        // Reading with 0L as the default shows that -1 was actually written.
        assertEquals(-1L, PreferenceStore.defaultPreferences.getLong("last_viewed_ranking", 0L))

        // Only a participant of the shown race is posted; during the race it is polled.
        val race = vm.raceDetails.value!!
        // One participant whose race is running and one whose race is over, both from the loaded
        // page; first throws if the page lacks either.
        val (running, finished) = listOf(RaceState.DURING, RaceState.AFTER).map { state -> first.first { it.raceInfo.raceState == state } }
        // A running participant of the shown race starts the polling job.
        ObserverDispatcher(vm, 19).onChanged(Pair(running, race))
        assertTrue(vm.pollingJob!!.isActive)
        // Race id 11 is not the shown race, so the polling job is cancelled, yet the posted result
        // still holds the running participant.
        ObserverDispatcher(vm, 19).onChanged(Pair(finished.copy(raceId = 11L), race))
        assertTrue(vm.pollingJob!!.isCancelled)
        assertEquals(running, vm.rankingResult.value!!.first.participant)
        // A finished participant of the shown race does replace it.
        ObserverDispatcher(vm, 19).onChanged(Pair(finished, race))
        assertEquals(finished, vm.rankingResult.value!!.first.participant)

        // fromBundle needs rankingId as well as raceId; with raceId alone it throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { SearchRankingFragmentArgs.fromBundle(bundleOf("raceId" to 10L)) }
        assertEquals(SearchRankingFragmentArgs(10L, 100L), SearchRankingFragmentArgs.fromBundle(Bundle().apply { putLong("raceId", 10L); putLong("rankingId", 100L) }))
    }
}
