/*
 * Robolectric tests of the main activity's start-up. Each test launches the app with no selected
 * event or with event 1, then checks the navigation destination, the bottom bar's visibility, the
 * logged screen_view names and the API paths requested. Later tests feed errors, notification
 * actions and GPS flags into the running activity.
 */
package nu.veldezo.event_core

import android.view.View
import app.main.GpsServiceObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1: the start, the bottom bar on its destinations, errors, notification actions and the GPS service. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    /**
     * Takes the newest logged screen_view event and reads its screen_name. Kotlin's last with a
     * predicate throws if no screen_view was logged, so a missing screen view fails the test here.
     */
    private fun lastScreenView(): String? =
        FirebaseAnalytics.getInstance(null).loggedEvents.last { it.name == "screen_view" }.params.getString("screen_name")

    @Test
    fun firstLaunchOpensTheEventsOverviewAndAsksForNoEvent() {
        val activity = launch(null)
        assertEquals(R.id.events_overview, activity.navController.currentDestination?.id)
        assertEquals(View.GONE, activity.binding.bottomNav.visibility)
        // The message is the list of requested paths, so a failure shows everything that was asked
        // for.
        assertTrue(paths().toString(), paths().none { it.startsWith("events/-1") })
        assertNull(shownError(activity))
    }

    @Test
    fun selectedEventOpensItsHomeAndTheBarShowsOnlyOnItsDestinations() {
        val activity = launch(1L)
        val nav = activity.navController
        assertEquals(R.id.explore, nav.currentDestination?.id)
        assertEquals("explore", lastScreenView())
        assertTrue("events/1" in paths())
        assertEquals(View.VISIBLE, activity.binding.bottomNav.visibility)

        nav.navigate(R.id.settingsFragment)
        // Lets pending navigation work run before the bar is checked.
        idle(300)
        assertEquals(View.GONE, activity.binding.bottomNav.visibility)
        assertEquals("settings", lastScreenView())
        nav.popBackStack()
        idle(300)
        assertEquals(View.VISIBLE, activity.binding.bottomNav.visibility)
        // A sheet opens over the screen: the bar stays as it was.
        nav.navigate(R.id.action_explore_to_programBottomSheetFragment)
        idle(300)
        assertEquals(View.VISIBLE, activity.binding.bottomNav.visibility)
    }

    @Test
    fun anErrorShowsItsMessageAndOneWithoutAMessageShowsNothing() {
        val activity = launch(1L)
        // This body has a title but no message, so the next check expects no error to be shown.
        standIn.failNext("events/1/profile", 500, """{"title":"X"}""")
        activity.viewModel.reloadProfile()
        idle(500)
        assertNull(shownError(activity))
        standIn.failNext("events/1/profile", 500, """{"title":"X","message":"Try again later"}""")
        activity.viewModel.reloadProfile()
        idle(500)
        assertEquals("Try again later", shownError(activity))
    }

    @Test
    fun notificationActionsLoadTheEventOrOpenTheItem() {
        val activity = launch(1L)
        // Counts requests for event 2 made before the action, so the check below needs exactly one
        // new request for it, whatever the launch already fetched.
        val before = paths().count { it == "events/2" }
        activity.viewModel.notificationAction.value = NotificationAction.LoadEvent(2L)
        idle()
        assertEquals(before + 1, paths().count { it == "events/2" })
        assertEquals(2L, activity.viewModel.currentEvent.value?.id)
        activity.viewModel.notificationAction.value = NotificationAction.OpenItem(701L)
        idle(300)
        assertEquals(R.id.articleBottomSheetFragment, activity.navController.currentDestination?.id)
        // The opened sheet must carry the item id from the action as its articleId argument.
        assertEquals(701L, activity.navController.currentBackStackEntry?.arguments?.getLong("articleId"))
    }

    @Test
    fun gpsFlagStartsAndStopsTheTrackingService() {
        val activity = launch(1L)
        // Robolectric's shadow application records started and stopped service intents;
        // nextStartedService and nextStoppedService hand them back in order.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        GpsServiceObserver(activity, 1).onChanged(true)
        assertEquals(GpsTrackingService::class.java.name, app.nextStartedService.component?.className)
        GpsServiceObserver(activity, 1).onChanged(false)
        assertEquals(GpsTrackingService::class.java.name, app.nextStoppedService.component?.className)
    }
}
