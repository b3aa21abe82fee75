/*
 * Checks under Robolectric that the application object is an EventApplication, and that a fully
 * set-up MainActivity reports injection and has its in-app review delegate and bottom navigation
 * binding.
 */
package nu.veldezo.event_core

import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsThroughTheApplicationAndIsInjected() {
        assertTrue(RuntimeEnvironment.getApplication() is EventApplication)
        // setup() takes the activity through create, start and resume, so injection and view
        // binding are done before the asserts read them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.injected)
        assertNotNull(activity.inAppReviewDelegate)
        assertNotNull(activity.binding.bottomNav)
    }
}
