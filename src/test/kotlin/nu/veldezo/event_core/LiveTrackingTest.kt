package nu.veldezo.event_core

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.Marker
import com.mylaps.eventapp.granfondohincapieseries.R
import java.time.Duration
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J9: the live tracking map of race 10 as a user opens it, on the map stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest : AppTest() {

    private fun poiMarkers(fragment: TrackingMapFragment): List<Marker> = fragment.map!!.markers.filter { it.tag is Poi }

    private lateinit var activity: MainActivity

    /** Opens the map of race 10 as a user does, past its intro overlay. */
    private fun openMap(): TrackingMapFragment {
        activity = launch(1L)
        activity.navController.navigate(R.id.tracking_map, bundleOf("raceId" to 10L))
        idle(3000L)
        // First visit of the race: the intro overlay opens over the map, once.
        assertEquals(R.id.imageOverlayFragment, activity.navController.currentDestination?.id)
        activity.navController.popBackStack()
        idle(3000L)
        return activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<TrackingMapFragment>().single()
            .also { map -> idleUntil { map.map!!.markers.count { it.tag is Long } == 2 } }
    }

    @Test
    fun mapShowsCoursePoisAndFollowedParticipants() {
        val fragment = openMap()
        val navController = activity.navController
        val map = fragment.map!!

        // The course, the race's timing loops but the finish and its POIs (hidden until the toggle),
        // the followed participants.
        assertEquals(1, map.polylines.size)
        assertEquals(listOf("Start", "10 km", "Half marathon", "30 km", "Water station 10 km", "First aid"),
            poiMarkers(fragment).map { (it.tag as Poi).name })
        assertTrue(poiMarkers(fragment).none { it.visible })
        assertEquals(setOf(101L, 102L), map.markers.mapNotNull { it.tag as? Long }.toSet())
        assertEquals(2, fragment.participantPagerAdapter.itemCount)

        fragment.binding.poiToggle.performClick()
        idle(500L)
        assertTrue(poiMarkers(fragment).all { it.visible })

        // Tapping a POI opens its sheet and centres the camera on it.
        val aid = poiMarkers(fragment).first { (it.tag as Poi).name == "First aid" }
        map.click(aid)
        idle(500L)
        assertEquals("First aid", fragment.binding.poiSheet.title.text.toString())
        assertEquals(aid.position, map.cameraPosition.target)

        // Every minute the followed participants' last passings are fetched again.
        val polls = { standIn.requests().count { it.path() == "events/1/following/passings/last" } }
        val before = polls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        idle(1000L)
        assertEquals(before + 1, polls())

        // The first visit of another race opens that race's intro as well; a second visit of race
        // 10 opens none.
        navController.navigate(R.id.tracking_map, bundleOf("raceId" to 11L))
        idle(3000L)
        assertEquals(R.id.imageOverlayFragment, navController.currentDestination?.id)
        navController.navigate(R.id.tracking_map, bundleOf("raceId" to 10L))
        idle(3000L)
        assertEquals(R.id.tracking_map, navController.currentDestination?.id)

        // The following button opens the followed participants.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<TrackingMapFragment>().single().binding.followingButton.performClick()
        idle(500L)
        assertEquals(R.id.favoritesFragment, navController.currentDestination?.id)
    }

    @Test
    fun ownStartAtTheStartLoopAsksToRestartAnEarlierStartAndStartsTheGpsService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(false)
        val fragment = openMap()
        // 1 km from the start loop the start warns; at the start loop it opens.
        FusedLocationProviderClient.deliver(Location("gps").apply { latitude = 52.3821; longitude = 4.8922 })
        idle(1000L)
        assertTrue(fragment.distanceWarningDialog.value.isShowing)
        FusedLocationProviderClient.deliver(Location("gps").apply { latitude = 52.3731; longitude = 4.8922 })
        idle(1000L)
        assertFalse(fragment.distanceWarningDialog.value.isShowing)
        val start = fragment.binding.gpsStartButton
        assertTrue(start.isShown && start.isEnabled)

        // Location services off: the start asks to switch them on; Cancel starts nothing.
        start.performClick()
        idle(1000L)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(500L)
        assertTrue(standIn.requests().none { it.path() == "events/1/participants/107/start" })
        locationManager.setLocationEnabled(true)

        standIn.failNext("events/1/participants/107/start", 409, """{"title":"Started","message":"Already started"}""")
        start.performClick()
        idle(2000L)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(2000L)
        val starts = standIn.requests().filter { it.path() == "events/1/participants/107/start" }
        assertEquals(2, starts.size)
        assertTrue(starts[1].body().contains("\"reset\":true"))
        assertEquals(GpsTrackingService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // While it runs, the service sends each position as a GPS passing.
        Robolectric.buildService(GpsTrackingService::class.java).create()
        for (latitude in listOf(52.36, 52.348)) {
            FusedLocationProviderClient.deliver(Location("gps").apply { this.latitude = latitude; longitude = 4.88; time = System.currentTimeMillis() })
            idle(500L)
        }
        val passings = standIn.requests().filter { it.method() == "POST" && it.path() == "passings" }.map { it.body() }
        assertTrue(listOf("52.36,", "52.348,").all { latitude -> passings.any { it.contains("\"latitude\":$latitude") } })
    }
}
