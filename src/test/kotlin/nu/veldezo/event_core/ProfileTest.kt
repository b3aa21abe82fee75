/*
 * Tests the profile screens of MainActivity against an ApiStandIn server. The server is started
 * for every test on the port of the app's api_base_url and fed from stubs/api-data.json. start()
 * sets the session and the selected event, then builds the activity. waitFor polls a condition for
 * up to a minute while draining the main looper, and shown() finds a fragment of a type anywhere
 * in the fragment tree. The setup test also turns on GPS_TRACKING, which the teardown puts back to
 * the state recorded when the test instance was made.
 */
package nu.veldezo.event_core

import android.Manifest
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import apistandin.ApiStandIn
import app.prefs.PreferenceStore
import auth.Session
import com.mylaps.eventapp.granfondohincapieseries.R
import features.FeatureFlags
import java.net.URI
import java.nio.file.Path
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.sportid.login.LoginActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/** The profile, its setup flow, the start-number sheet and the QR sheet, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Started before and stopped after every test. failNext scripts its next answer, and
     * requests() lists what it received.
     */
    private lateinit var standIn: ApiStandIn

    @Before
    fun startStandIn() {
        val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
        // The server listens on the port of the configured base URL, so the app's own client
        // reaches it unchanged.
        standIn = ApiStandIn.start(URI(baseUrl).port, Path.of("stubs/api-data.json"))
    }

    /** The feature set is the app's own, shared by the tests that follow: it is left as found. */
    private val gpsTrackingBefore = Feature.GPS_TRACKING in FeatureFlags.enabledFeatures

    @After
    fun stopStandIn() {
        standIn.stop()
        if (gpsTrackingBefore) FeatureFlags.enabledFeatures.add(Feature.GPS_TRACKING) else FeatureFlags.enabledFeatures.remove(Feature.GPS_TRACKING)
    }

    private fun start(eventId: Long?, signedIn: Boolean = true): MainActivity {
        // Session and event id are set before build, so the activity starts in that state.
        if (signedIn) Session.start("sam.jansen@example.org") else Session.end()
        PreferenceStore.setSelectedEventId(eventId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun waitFor(what: () -> Boolean) {
        // A 60-second deadline. If the condition never holds, the final assertTrue fails the test
        // instead of letting it hang.
        val deadline = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < deadline) {
            // The 20 ms sleep lets work on other threads post back, and idle() then runs whatever
            // reached the main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what())
    }

    private fun <T> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    private fun <T> MainActivity.shown(type: Class<T>): T {
        // Waiting first guarantees the lookup below is not null.
        waitFor { supportFragmentManager.find(type) != null }
        return supportFragmentManager.find(type)!!
    }

    private fun MainActivity.openProfile(action: Int? = null) {
        navController.navigate(R.id.profile)
        // A follow-up action is navigated only once the profile has loaded.
        waitFor { viewModel.profile.value != null }
        action?.let { navController.navigate(it) }
    }

    @Test
    fun setupPicksTheRoleThenLinksTheStartNumber() {
        // Event 2: the profile has no role there, so the setup opens once the profile arrives.
        FeatureFlags.enabledFeatures.add(Feature.GPS_TRACKING)
        val application = RuntimeEnvironment.getApplication()
        // Fine location is granted and location turned on, so the GPS page can later reach its
        // Ready status.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val activity = start(2L)
        // The setup opens by itself once the profile arrives, with no navigation here.
        val setup = activity.shown(ProfileSetupFragment::class.java)
        val role = activity.shown(ProfileSetupRoleFragment::class.java)
        // Page titles are numbered: 1. for the role and 2. for the start number.
        assertTrue(role.binding.title.text.startsWith("1. "))
        assertEquals(View.GONE, setup.binding.back.visibility)
        // Next stays disabled until a role is picked.
        assertFalse(role.binding.nextButton.isEnabled)
        role.binding.toggleContainer.participantToggle.performClick()
        assertTrue(role.binding.nextButton.isEnabled)
        role.binding.nextButton.performClick()
        waitFor { setup.binding.pager.currentItem == 1 }
        assertEquals(View.VISIBLE, setup.binding.back.visibility)
        assertEquals(View.VISIBLE, setup.binding.startNumberInfo.visibility)
        // A page past the last is ignored; the system back does not leave the setup.
        setup.viewModel.setCurrentPage(9)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, setup.binding.pager.currentItem)
        assertEquals(R.id.profileSetupFragment, activity.navController.currentDestination?.id)
        setup.viewModel.setCurrentPage(1)

        val page = activity.shown(ProfileSetupStartNumberFragment::class.java)
        val input = page.binding.startNumberLayout.startNumberInput
        assertTrue(page.binding.title.text.startsWith("2. "))
        fun connect(number: String, done: () -> Boolean) {
            input.setText(number)
            shadowOf(Looper.getMainLooper()).idle()
            page.binding.connectButton.performClick()
            waitFor(done)
        }
        // Past four digits the number shrinks by 10 sp a digit; 12345 is no start number (422).
        input.setText("12345")
        // textSize is in pixels, and dividing by scaledDensity gives sp. Five digits give 70 sp,
        // and by the 10 sp a digit rule four digits or fewer give 80 sp.
        assertEquals(70f, input.textSize / input.resources.displayMetrics.scaledDensity, 0.01f)
        // The failed connect shows the invalid title and clears the input, as the next assert
        // checks.
        connect("12345") { page.binding.title.text == page.getString(R.string.profile_setup_start_number_invalid_title) }
        assertEquals("", input.text.toString())
        // A number another account has claimed (409).
        standIn.failNext("events/2/profile", 409, null)
        connect("18") { page.binding.title.text == page.getString(R.string.profile_setup_start_number_already_claimed_title) }
        // Once 11 is linked, the status icon shows, skip hides and the action button reads Next.
        connect("11") { page.binding.startNumberLayout.statusIcon.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding.skipButton.visibility)
        assertEquals(page.getString(R.string.general_next), page.binding.actionButton.text.toString())
        // Back goes one page back, and hides itself on the first page.
        setup.binding.back.performClick()
        waitFor { setup.binding.pager.currentItem == 0 }
        assertEquals(View.GONE, setup.binding.back.visibility)
        // Page 1 is shown again so its connect button can be used.
        setup.viewModel.setCurrentPage(1)
        // Linked, the button goes on to the notifications, then to GPS, whose action finishes the
        // setup once location is on and permitted: it turns GPS on and leaves the setup.
        page.binding.connectButton.performClick()
        waitFor { setup.binding.pager.currentItem == 2 }
        activity.shown(ProfileSetupNotificationsFragment::class.java).binding.nextButton.performClick()
        waitFor { setup.binding.pager.currentItem == 3 }
        val gps = activity.shown(ProfileSetupGpsFragment::class.java)
        waitFor { gps.viewModel.uiState.value?.status is ProfileSetupGpsViewModel.GpsStatus.Ready }
        gps.binding.actionButton.performClick()
        // Turning GPS on is a PATCH whose body carries use_gps.
        waitFor { standIn.requests().any { it.method() == "PATCH" && it.body().contains("use_gps") } }
        waitFor { activity.navController.currentDestination?.id != R.id.profileSetupFragment }
    }

    @Test
    fun signedOutProfileOffersTheLogIn() {
        // The profile request answers 401, as it does for a signed-out user.
        standIn.failNext("profile", 401, null)
        val activity = start(null, signedIn = false)
        activity.navController.navigate(R.id.profile)
        val anonymous = activity.shown(AnonymousProfileFragment::class.java)
        anonymous.binding.loginButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The login button starts LoginActivity for a result.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        // Signed out the profile screen loads nothing itself.
        assertEquals(1, standIn.requests().count { it.path() == "profile" })
    }

    @Test
    fun globalProfileListsTheProfilesEvents() {
        val activity = start(null)
        activity.openProfile()
        val global = activity.shown(GlobalProfileFragment::class.java)
        // The profile in the data file lists three events, and the empty view stays hidden.
        waitFor { global.binding.eventsRecycler.adapter?.itemCount == 3 }
        assertEquals(View.VISIBLE, global.binding.eventsRecycler.visibility)
        assertEquals(View.GONE, global.binding.eventsEmpty.root.visibility)
    }

    @Test
    fun startNumberSheetAsksBeforeItDisconnects() {
        val activity = start(1L)
        activity.openProfile(R.id.action_profile_to_profileStartNumberBottomSheetFragment)
        val sheet = activity.shown(ProfileStartNumberBottomSheetFragment::class.java)
        // The disconnect button appears once the linked start number has loaded.
        waitFor { sheet.binding.disconnectButton.visibility == View.VISIBLE }
        // The number shrinks past four digits: 123456 gives 60 sp.
        sheet.binding.startNumberLayout.startNumberInput.setText("123456")
        shadowOf(Looper.getMainLooper()).idle()
        val input = sheet.binding.startNumberLayout.startNumberInput
        // Six digits are two past four, so 80 sp minus 2 times 10 gives 60 sp.
        assertEquals(60f, input.textSize / input.resources.displayMetrics.scaledDensity, 0.01f)
        sheet.binding.disconnectButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Disconnect first opens an AlertDialog. Nothing is unlinked until its positive button is
        // pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(standIn.requests().any { it.path().endsWith("/unlink") })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming sends PUT to events/1/profile/unlink.
        waitFor { standIn.requests().any { it.method() == "PUT" && it.path() == "events/1/profile/unlink" } }
    }

    @Test
    fun qrSheetShowsTheCodeAfterTheLoader() {
        val activity = start(1L)
        activity.openProfile(R.id.action_profile_to_profileQrBottomSheetFragment)
        val qr = activity.shown(ProfileQrBottomSheetFragment::class.java)
        // The content becomes visible once the QR code is ready, and by then the loader is gone.
        waitFor { qr.binding.content.visibility == View.VISIBLE }
        assertEquals(View.GONE, qr.binding.loader.visibility)
        assertNotNull(qr.binding.qrImage.drawable)
    }
}
