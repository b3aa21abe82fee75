/*
 * Opens the followed participants of event 1 from explore and checks their list, swipes, refresh
 * states and how updated data reaches the activity's selected participant. openFollowing launches
 * event 1 through AppTest, takes the navigation action from explore, and waits until the fragment
 * is attached and shows its two rows. Swipes go straight to the fragment's itemTouchHelper
 * callback. Each outcome is read from the recycler, from dialogs and from the requests recorded by
 * standIn.
 */
package nu.veldezo.event_core

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J8: the followed participants, opened from Explore, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class FollowingTest : AppTest() {
    private fun openFollowing(): FollowingFragment {
        val host = launch(1L).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.action_explore_to_favoritesFragment)
        // Waits for window attachment and not just a view, because rows are read from laid-out
        // children below.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? FollowingFragment)?.view?.isAttachedToWindow == true }
        val fragment = host.childFragmentManager.primaryNavigationFragment as FollowingFragment
        idleUntil { fragment.binding.recycler.childCount == 2 }
        return fragment
    }

    /**
     * Names of the laid-out rows in order; rows that are not laid out are missing.
     */
    private fun names(fragment: FollowingFragment) = (0 until fragment.binding.recycler.childCount).map {
        fragment.binding.recycler.getChildAt(it).findViewById<TextView>(R.id.name).text.toString()
    }

    @Test
    fun showsTheFollowedParticipantsAndOnlyALeftSwipeUnfollows() {
        val fragment = openFollowing()
        val binding = fragment.binding
        assertEquals(listOf("Ann Visser", "Bram de Boer"), names(fragment))
        // Sport mode: no number tags, the add and scan buttons show.
        assertEquals(View.GONE, binding.recycler.getChildAt(0).findViewById<View>(R.id.startNumber).visibility)
        assertTrue(binding.addButton.isShown && binding.scanQrButton.isShown)
        assertTrue(FirebaseAnalytics.getInstance(fragment.requireContext()).loggedEvents.any { it.name == "following_view" })

        // A swipe to the right is ignored.
        fragment.itemTouchHelper.onSwiped(binding.recycler.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.RIGHT)
        // Idles once so that any work posted by the swipe has run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(standIn.requests().none { it.path().endsWith("/unfollow") })

        // A swipe to the left asks first, then unfollows Ann; the list is loaded again.
        fragment.itemTouchHelper.onSwiped(binding.recycler.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        // The confirmation dialog appears only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { binding.recycler.childCount == 1 }
        // The recorded path has no leading slash and names participant 101.
        assertTrue(standIn.requests().any { it.method() == "POST" && it.path() == "events/1/following/101/unfollow" })
        assertEquals(listOf("Bram de Boer"), names(fragment))

        // Newer data of a followed participant reaches the selected participant of the detail.
        val main = (fragment.requireActivity() as MainActivity).viewModel
        val bram = fragment.viewModel.participants.value!!.single()
        main.selectedParticipant.value = bram
        val finished = bram.copy(result = "3:12:45")
        // Saves a copy with a result straight into the following table of event 1, bypassing the
        // list screen.
        fragment.viewModel.participantsRepository.participantDao.saveFollowing(1L, listOf(finished))
        idle(1000L)
        // Data class equality: the selected participant now equals the finished copy.
        assertEquals(finished, main.selectedParticipant.value)
    }

    @Test
    fun pullToRefreshShowsTheSpinnerAndHidesTheListWhileLoading() {
        val fragment = openFollowing()
        val binding = fragment.binding
        // What shows each time the loading state changes: the spinner and the list's visibility.
        val shown = mutableListOf<Pair<Boolean, Int>>()
        // observeForever calls back at once with the current value, so the first entry is the idle
        // state before the refresh.
        fragment.viewModel.isLoading.observeForever { shown += binding.swipeRefresh.isRefreshing to binding.scrollContainer.visibility }
        // The listener is private. Calling it directly acts like a pull, which setRefreshing alone
        // would not trigger.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { shown.size == 3 }
        // Three entries: before, during and after loading, with the list hidden only while the
        // spinner shows.
        assertEquals(listOf(false to View.VISIBLE, true to View.GONE, false to View.VISIBLE), shown)
        // After loading, both rows are back.
        assertEquals(2, binding.recycler.childCount)
    }
}
