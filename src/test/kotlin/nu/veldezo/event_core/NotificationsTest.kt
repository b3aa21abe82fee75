/*
 * Drives the notifications screen, the newsletter sheet and the notifications cache from an
 * activity launched for event 1, checking rows, navigation and the requests standIn recorded. Each
 * screen is reached by navigating the activity's controller and taking the newest child fragment
 * of the nav host. List rows are read from the adapter's current list, not from laid-out views.
 * Row taps create and bind a view holder by hand, so no RecyclerView layout pass is needed.
 */
package nu.veldezo.event_core

import android.view.View
import androidx.fragment.app.Fragment
import app.observers.ObserverDispatcher
import app.prefs.PreferenceStore
import entities.NotificationsCacheEntity
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import com.mylaps.eventapp.granfondohincapieseries.R
import notifications.NotificationsHelper
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import nu.veldezo.shared.data.model.Links
import nu.veldezo.shared.data.model.Pagination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13: the notification list with its pages, taps and unread dot, the newsletter sheet and the notifications cache. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {

    /**
     * The last child of the nav host's fragment manager is taken to be the destination just
     * navigated to, so navigate must have added it by the time idle() returns.
     */
    private fun open(destination: Int): Pair<MainActivity, Fragment> {
        val activity = launch(1L)
        activity.navController.navigate(destination)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.fragments.last()
    }

    /**
     * Notification items become their subclass name, such as Article. Every other item, such as a
     * header or the load_next and empty rows, becomes its toString, which gives one list of
     * strings to compare.
     */
    private fun rows(fragment: NotificationsFragment) =
        fragment.adapter.currentList.map { if (it is Notification) it::class.simpleName else it.toString() }

    /**
     * A holder of the row's own view type is created and bound to the position outside any layout.
     * The click then runs whatever listener onBindViewHolder set for that item.
     */
    private fun tapRow(fragment: NotificationsFragment, position: Int) {
        val recycler = fragment.binding.recycler
        val holder = fragment.adapter.onCreateViewHolder(recycler, fragment.adapter.getItemViewType(position))
        fragment.adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
        idle()
    }

    @Test
    fun listShowsRecentAndEarlierLoadsTheNextPageAndBackClearsTheDot() {
        // The unread flag is set first, so the last assert shows that leaving through back cleared
        // it.
        NotificationsHelper.setExistsUnreadNotifications(true)
        val (activity, fragment) = open(R.id.action_explore_to_notificationsFragment)
        fragment as NotificationsFragment
        // Recent items come before earlier ones, each under its header. The first page ends with a
        // load_next row.
        assertEquals(listOf("RECENT", "ParticipantPassed", "Article", "EARLIER", "ParticipantStarted", "load_next"), rows(fragment))
        // paths() is passed as the message, so every recorded path is printed if a request under
        // events/-1 shows up.
        assertTrue(paths().toString(), paths().none { it.startsWith("events/-1") })
        assertNull(shownError(activity))

        // Position 5 is the load_next row. Tapping it appends the second page, and the list no
        // longer ends with load_next.
        tapRow(fragment, 5)
        assertEquals(
            listOf("RECENT", "ParticipantPassed", "Article", "EARLIER", "ParticipantStarted", "OfficialResults", "ParticipantFinished"),
            rows(fragment),
        )

        fragment.binding.back.performClick()
        // The longer idle lets the back navigation finish before the destination is read.
        idle(300)
        assertEquals(R.id.explore, activity.navController.currentDestination?.id)
        assertEquals(false, NotificationsHelper.existsUnreadNotifications.value)
    }

    @Test
    fun tappedNotificationsOpenTheirScreens() {
        val (activity, fragment) = open(R.id.action_explore_to_notificationsFragment)
        tapRow(fragment as NotificationsFragment, 2)
        assertEquals(R.id.articleBottomSheetFragment, activity.navController.currentDestination?.id)
        // Row 2 is the Article notification, and its id 701 is passed on as the articleId
        // argument.
        assertEquals(701L, activity.navController.currentBackStackEntry?.arguments?.getLong("articleId"))
    }

    @Test
    fun noNotificationsShowOnlyTheEmptyRowEvenWithANextPage() {
        val (_, fragment) = open(R.id.action_explore_to_notificationsFragment)
        fragment as NotificationsFragment
        // A next link is set before an empty list arrives. This shows the load-more row is left
        // out when there is nothing to show.
        fragment.viewModel.pagination = Pagination(links = Links(next = "events/1/notifications?page=2"))
        // onChanged is called directly with an empty list, so no network answer is involved.
        ObserverDispatcher(fragment, 10).onChanged(emptyList<Notification>())
        idle(300)
        assertEquals(listOf("empty"), rows(fragment))
    }

    @Test
    fun newsletterSignUpSubscribesAndCloses() {
        val (activity, sheet) = open(R.id.newsletterBottomSheetFragment)
        sheet as NewsletterBottomSheetFragment
        // Showing the sheet records event 1 as already asked about the newsletter.
        assertEquals(listOf(1L), PreferenceStore.getNewsletterAskedIds())
        val shown = mutableListOf<Pair<Int, Int>>()
        // Loader and skip visibility are recorded on every loading change, so the loading state is
        // kept even after it ends.
        sheet.viewModel.loadingLiveData.observeForever { shown += sheet.binding.loader.visibility to sheet.binding.skipButton.visibility }
        sheet.binding.signUpButton.performClick()
        idle()
        // While loading, the loader shows and the skip button is INVISIBLE rather than GONE.
        assertTrue(View.VISIBLE to View.INVISIBLE in shown)
        // The sign-up goes out as a PATCH of the event profile whose body mentions newsletter. The
        // activity's profile then carries the new setting.
        assertTrue(standIn.requests().any { it.method() == "PATCH" && it.path() == "events/1/profile" && "newsletter" in it.body() })
        assertEquals(true, activity.viewModel.profile.value?.eventSettings?.newsletter)
        assertEquals(R.id.explore, activity.navController.currentDestination?.id)
    }

    @Test
    fun newsletterSkipClosesWithoutARequest() {
        val (activity, sheet) = open(R.id.newsletterBottomSheetFragment)
        // Only requests after this count are checked, so loads made while the sheet opened do not
        // count.
        val before = standIn.requests().size
        (sheet as NewsletterBottomSheetFragment).binding.skipButton.performClick()
        idle(300)
        assertEquals(R.id.explore, activity.navController.currentDestination?.id)
        assertTrue(standIn.requests().drop(before).none { it.method() == "PATCH" })
    }

    @Test
    fun cacheReplacesAnEventsRowKeepsANullListAndGivesNullForAMissingRow() {
        launch(1L)
        val dao = PreferenceStore.cache.notificationsCacheDao()
        val now = ZonedDateTime.now()
        runBlocking {
            // Event 1 is inserted twice, to show the second row replaces the first instead of
            // adding to it. Event 2 stores a null list.
            dao.insert(NotificationsCacheEntity(1L, listOf(Notification.OfficialResults(now))))
            dao.insert(NotificationsCacheEntity(1L, listOf(Notification.Article(701L, now), Notification.OfficialResults(now))))
            dao.insert(NotificationsCacheEntity(2L, null))
        }
        // Each LiveData gets an empty observer so it becomes active and loads its value. Event 3
        // is never inserted.
        val rows = (1L..3L).map { dao.getNotifications(it) }.onEach { it.observeForever { } }
        idle(500)
        // Event 1 holds the second insert's list in its order: Article, then OfficialResults.
        assertEquals(listOf("Article", "OfficialResults"), rows[0].value?.notifications?.map { it::class.simpleName })
        assertEquals(2L, rows[1].value?.eventId)
        assertNull(rows[1].value?.notifications)
        assertNull(rows[2].value)
    }
}
