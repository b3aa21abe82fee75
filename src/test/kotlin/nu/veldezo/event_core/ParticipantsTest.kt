/*
 * Exercises finding, searching, following by pin code and QR scanning on a MainActivity set up for
 * event 1, with answers coming from standIn. Each test navigates the NavHostFragment's controller,
 * then waits through screen() until a fragment of the wanted type has a view. Assertions read
 * adapters, view models and the requests standIn recorded. settle() and idleUntil alternate
 * waiting with draining the main looper, so replies from background work are delivered before they
 * are checked.
 */
package nu.veldezo.event_core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceStore
import com.google.android.material.chip.Chip
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.qr.ScanQrViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J7: find and search participants, follow one by its pin code, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParticipantsTest : AppTest() {
    /**
     * The destination fragments the tests look up live in this host's childFragmentManager.
     */
    private lateinit var host: NavHostFragment
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The selected event is set before the activity is built, so its screens load event 1.
        PreferenceStore.setSelectedEventId(1L)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /** Lets the screen's pending calls to the stand-in answer. */
    private fun settle() = repeat(10) {
        // Ten rounds of a 50 ms sleep and a looper drain, about half a second in all, let pending
        // replies post their results and have them run.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Fragment> screen(): T {
        // Waits until a T is attached and has a view, so its binding is usable. The reified T
        // makes the type check possible at runtime.
        idleUntil { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        // If the wait gives up before the screen appears, the AssertionError names the missing
        // type.
        return host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull() ?: throw AssertionError("${T::class.simpleName} not shown")
    }

    /**
     * Counts participant list requests for event 1. Searches use the same path, so the count shows
     * whether typing sent a search.
     */
    private fun searchRequests() = standIn.requests().count { it.path() == "events/1/participants" }

    @Test
    fun findsParticipantsByRaceAndSearchesThemFromThreeCharactersOn() {
        host.navController.navigate(R.id.action_explore_to_favoritesFragment)
        screen<FollowingFragment>().binding.addButton.performClick()
        val find = screen<FindParticipantsFragment>()
        // Both the participant page and the race chips must be filled before the screen settles.
        idleUntil { find.participantsAdapter.itemCount == 21 && find.raceAdapter.itemCount == 5 }
        settle()
        // "All" leads the race chips and is checked; a first page of 20 and a row for the next page.
        val chips = find.binding.races.children.map { it as Chip }.toList()
        assertEquals(listOf("All", "Marathon", "10K"), chips.take(3).map { it.text.toString() })
        assertEquals(listOf(true, false, false), chips.take(3).map { it.isChecked })
        // Scrolling to the row after the first 20 loads the next page, which brings the list to
        // 35.
        find.binding.recyclerView.scrollToPosition(20)
        idleUntil { find.participantsAdapter.itemCount == 35 }
        assertEquals(35, find.participantsAdapter.itemCount)

        // Clicking the 10K chip leaves only participants with raceId 11, and the race adapter
        // marks that chip as checked.
        chips[2].performClick()
        idleUntil { find.participantsAdapter.itemCount == 6 }
        assertTrue(find.participantsAdapter.currentList.all { (it as Participant).raceId == 11L })
        assertTrue(find.raceAdapter.currentList[2].checked)

        find.binding.searchButton.performClick()
        val search = screen<SearchParticipantsFragment>()
        val before = searchRequests()
        // Two characters are below the search threshold: no request goes out and the list stays
        // empty.
        search.binding.searchInput.setText("an")
        settle()
        assertEquals(before, searchRequests())
        assertEquals(0, search.adapter.itemCount)
        // The third character starts the search, and every result contains ann in any case.
        search.binding.searchInput.setText("ann")
        idleUntil { search.adapter.itemCount > 0 }
        val names = search.adapter.currentList.map { (it as Participant).name() }
        assertTrue(names.toString(), "Ann Visser" in names && names.all { it.contains("ann", ignoreCase = true) })

        // A newer state of one's own participant replaces the first row with its id; another id changes nothing.
        val results = search.viewModel.participants.value!!
        val ann = results.first { it.name() == "Ann Visser" }
        val selected = ViewModelProvider(activity)[MainViewModel::class.java].selectedParticipant
        // An update whose id matches no row leaves the very same list instance in place, which ===
        // checks.
        selected.value = ann.copy(id = 999L)
        assertTrue(search.viewModel.participants.value === results)
        // An update with Ann's id swaps in the new state at Ann's position only, so only that
        // start number becomes 99.
        selected.value = ann.copy(startNumber = "99")
        assertEquals(results.map { if (it === ann) "99" else it.startNumber }, search.viewModel.participants.value!!.map { it.startNumber })
    }

    @Test
    fun aPrivateParticipantIsFollowedWithItsPinCodeOnly() {
        // Opened through the global action with participant 104 of event 1, as the app does from
        // anywhere.
        host.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 104L, "eventId" to 1L))
        val detail = screen<ParticipantDetailBottomSheetFragment>()
        idleUntil { detail.viewModel.participant.value != null }
        // During the race (not a multi-sport one): distance, average pace and expected finish.
        val during = detail.childFragmentManager.findFragmentById(R.id.content) as ParticipantDetailDuringFragment
        val stats = during.binding.statisticsRecycler
        // The three statistic rows must be laid out before their labels and dividers are read.
        idleUntil { stats.childCount == 3 }
        val labels = listOf(R.string.participant_detail_statistics_distance, R.string.participant_detail_statistics_average_pace, R.string.participant_detail_statistics_expected_finish_time)
        assertEquals(labels.map { during.getString(it) }, stats.children.map { it.findViewById<android.widget.TextView>(R.id.statDescription).text.toString() }.toList())
        // Only the first of each row of three has no divider.
        assertEquals(listOf(false, true, true), stats.children.map { it.findViewById<android.view.View>(R.id.divider).isVisible }.toList())
        // The follow button inside the state button, as a tap reaches it.
        detail.binding.stateButton.getChildAt(0).performClick()
        val pin = screen<FollowPinCodeFragment>()
        // The pin screen's result must be set before any digit is typed.
        idleUntil { pin.viewModel.resultLiveData.value != null }
        // Keys are found by their tags digit0 to digit9, so keys[n] is the key for digit n.
        val keys = (0..9).map { pin.binding.keyboard.grid.findViewWithTag<android.view.View>("digit$it") }
        // Reads back which drawable resource each indicator dot was created from.
        fun dots() = pin.binding.pinIndicator.container.children.map { shadowOf((it as ImageView).drawable).createdFromResId }.toList()

        listOf(1, 2, 3).forEach { keys[it].performClick() }
        assertEquals(listOf(R.drawable.pin_input_filled, R.drawable.pin_input_filled, R.drawable.pin_input_filled, R.drawable.pin_input_empty), dots())
        // Three digits neither send the code nor start the shake animation.
        assertFalse(pin.animation.hasStarted())
        // The fourth digit sends the code: a wrong one shakes and empties the dots, the right one follows and closes.
        keys[4].performClick()
        idleUntil { pin.animation.hasStarted() }
        assertTrue(pin.animation.hasStarted())
        // After the wrong code 1234, all four dots are empty again.
        assertEquals(List(4) { R.drawable.pin_input_empty }, dots())
        // 2468 is accepted. It is sent in the body of the follow request for participant 104, and
        // the pin screen leaves.
        listOf(2, 4, 6, 8).forEach { keys[it].performClick() }
        idleUntil { host.childFragmentManager.fragments.none { it is FollowPinCodeFragment } }
        assertTrue(standIn.requests().any { it.path() == "events/1/following/104/follow" && it.body().contains("2468") })
        assertTrue(host.childFragmentManager.fragments.none { it is FollowPinCodeFragment })
    }

    @Test
    fun scanQrClosesWhenTheCameraIsRefusedAndOpensTheScannedParticipant() {
        host.navController.navigate(R.id.action_explore_to_favoritesFragment)
        screen<FollowingFragment>().binding.scanQrButton.performClick()
        screen<ScanQrFragment>()
        // Robolectric records the permission request. Answering it by hand with DENIED closes the
        // scanner.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { host.childFragmentManager.fragments.none { it is ScanQrFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is ScanQrFragment })

        // With the camera permission granted, the scanner opens again and stays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        screen<FollowingFragment>().binding.scanQrButton.performClick()
        val scan = screen<ScanQrFragment>()
        // Setting scanResult to a JSON text with participantId and eventId makes the scanner open
        // that participant's detail.
        ViewModelProvider(scan)[ScanQrViewModel::class.java].scanResult = "{\"participantId\": 104, \"eventId\": 1}"
        val detail = screen<ParticipantDetailBottomSheetFragment>()
        assertEquals(104L, detail.args.participantId)
        // Its start-number info opens with the participant's number.
        idleUntil { detail.viewModel.participant.value != null }
        detail.binding.startNumberInfoButton.performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.startNumberInfoBottomSheetFragment }
        // The start number 21 comes from participant 104 in the test data.
        assertEquals("21", activity.navController.currentBackStackEntry?.arguments?.getString("startNumber"))
    }
}
