/*
 * Opens the program sheet, timetable, race list and race finish dialog on a MainActivity for event
 * 1, and checks their rows against the races from standIn. open() navigates with arguments and
 * returns the newest nav host child. rows() waits for items, then measures and lays out the
 * RecyclerView at 1080 by up to 4000 px so row views exist to read. One test also builds a
 * ProgramRaceAdapter outside any screen to check a race whose start has passed.
 */
package nu.veldezo.event_core

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import java.time.ZonedDateTime
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.prefs.PreferenceStore
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import program.ui.ProgramRaceAdapter
import program.ui.ProgramRaceViewHolder

/** J5: the program sheet, timetable, race list and race finish, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class ProgramTest : AppTest() {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        PreferenceStore.setSelectedEventId(1L)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun open(destination: Int, vararg args: Pair<String, Any?>): Fragment {
        activity.navController.navigate(destination, bundleOf(*args))
        idleUntil { true }
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
    }

    private fun rows(screen: Fragment, recyclerId: Int): List<View> {
        val recycler = screen.requireView().findViewById<RecyclerView>(recyclerId)
        idleUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        // The exact width and the tall AT_MOST height give every row of these short lists a child
        // view.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun programListsTheRacesAndOpensATimetableWithItsMap() {
        // Race list requests made before the sheet opens are counted, to tell the sheet's own
        // refresh apart from them.
        val racesAsked = paths().count { it.endsWith("/races") }
        val program = open(R.id.programBottomSheetFragment)
        // The sheet's own refresh has answered, so no newer list rebinds the rows checked below.
        idleUntil { paths().count { it.endsWith("/races") } > racesAsked }
        idle()
        val races = rows(program, R.id.raceRecycler).associateBy { it.text(R.id.name) }
        assertEquals(View.GONE, program.requireView().findViewById<View>(R.id.loader).visibility)
        // Kids Run has not started, so its status is a countdown. Its start is about a day away,
        // so it reads 0d 23h or 1d 0h depending on when the test runs.
        assertTrue(races.getValue("Kids Run").text(R.id.status).matches(Regex("(0d 23h|1d 0h) \\d+m \\d+s")))
        assertEquals("Under way", races.getValue("Marathon").text(R.id.status))
        assertEquals("Finished", races.getValue("10K").text(R.id.status))
        // The last row hides its divider.
        assertEquals(View.GONE, races.values.last().findViewById<View>(R.id.divider).visibility)
        // A row that leaves the window and comes back from the view cache (not bound again) keeps
        // counting down.
        val raceRecycler = program.requireView().findViewById<RecyclerView>(R.id.raceRecycler)
        val kidsRun = raceRecycler.getChildViewHolder(races.getValue("Kids Run")) as ProgramRaceViewHolder
        (raceRecycler.adapter as ProgramRaceAdapter).apply { onViewDetachedFromWindow(kidsRun); onViewAttachedToWindow(kidsRun) }
        val countdown = kidsRun.itemView.text(R.id.status)
        // After two seconds, the countdown text has to have changed.
        idle(2000L)
        assertNotEquals(countdown, kidsRun.itemView.text(R.id.status))

        races.getValue("Kids Run").performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.timetableFragment }
        val timetable = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<TimetableFragment>().single()
        // The Kids Run timetable has three rows, and the map gets three markers.
        assertEquals(3, rows(timetable, R.id.recycler).size)
        idleUntil { timetable.map?.markers?.size == 3 }
        assertEquals(3, timetable.map!!.markers.size)
        assertEquals(View.VISIBLE, timetable.binding.mapCard.visibility)
        assertEquals(View.GONE, timetable.binding.loadingOverlay.visibility)
        timetable.binding.back.performClick()
        idleUntil { activity.navController.currentDestination?.id != R.id.timetableFragment }
        assertTrue(activity.navController.currentDestination?.id != R.id.timetableFragment)
    }

    @Test
    fun raceWithoutPointsKeepsTheMapCardHiddenAndAPassedStartCountsZero() {
        // Race 13 has no map points, so the map card stays hidden once the map data has arrived.
        val timetable = open(R.id.timetableFragment, "raceId" to 13L) as TimetableFragment
        idleUntil { timetable.viewModel.mapData.value != null }
        assertEquals(View.GONE, timetable.binding.mapCard.visibility)

        // A race still marked BEFORE whose start has passed.
        val late = Race(99, "Late", ZonedDateTime.now().minusMinutes(5), 5000.0, RaceState.BEFORE, Sport.RUNNING)
        // The adapter gets the process lifecycle scope and a click handler that does nothing.
        val adapter = ProgramRaceAdapter(ProcessLifecycleOwner.get().lifecycleScope) {}
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // Setting the recycler as the content view attaches it, so it lays out its rows.
        activity.setContentView(FrameLayout(activity).apply { addView(recycler) })
        adapter.submitList(listOf(late))
        idleUntil { recycler.childCount == 1 && recycler.getChildAt(0).text(R.id.status).isNotEmpty() }
        // A start in the past does not go negative: the countdown reads all zeros.
        assertEquals("0d 0h 0m 0s", recycler.getChildAt(0).text(R.id.status))
    }

    @Test
    fun raceListMarksTheSelectedRace() {
        val sheet = open(R.id.race_list, "selectedRaceId" to 10L)
        val races = rows(sheet, R.id.raceRecycler)
        assertEquals(4, races.size)
        // Only the first of the four rows shows its check mark. The others are INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), races.map { it.findViewById<View>(R.id.check).visibility })
    }

    @Test
    fun raceFinishShowsTheEventClosesAndAnalyzes() {
        // A var, since the dialog is opened a second time below to take the analyze path.
        var dialog = open(R.id.raceFinishDialogFragment, "participantId" to 107L)
        val name = dialog.requireView().findViewById<TextView>(R.id.raceName)
        idleUntil { name.text.isNotEmpty() }
        // The race finish for participant 107 names the event.
        assertEquals("Veldezo City Marathon", name.text.toString())
        dialog.requireView().findViewById<View>(R.id.close).performClick()
        idleUntil { activity.navController.currentDestination?.id != R.id.raceFinishDialogFragment }
        assertTrue(activity.navController.currentDestination?.id != R.id.raceFinishDialogFragment)

        dialog = open(R.id.raceFinishDialogFragment, "participantId" to 107L)
        dialog.requireView().findViewById<View>(R.id.analyzeButton).performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.participantDetailBottomSheetFragment }
        // Analyze opens the detail of the same participant, 107.
        assertEquals(107L, activity.navController.currentBackStackEntry?.arguments?.getLong("participantId"))
    }
}
