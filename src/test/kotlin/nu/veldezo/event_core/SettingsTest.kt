/*
 * Runs the settings screens of MainActivity under Robolectric against an ApiStandIn server fed
 * from stubs/api-data.json; for signed-out runs the profile is removed from that data. start
 * serves the data, selects the event, builds the activity and opens Settings, then waits until the
 * list has rows. A test that calls start twice stops the first server first. Screens are reached
 * with open, which navigates by action id and idles once, and are read through screen(), the nav
 * host's primary navigation fragment. waitFor steps the looper until a condition holds and fails
 * the test if it never does, while the recorded requests show which PATCH and PUT calls the
 * screens sent.
 */
package nu.veldezo.event_core

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import apistandin.ApiStandIn
import app.prefs.PreferenceStore
import app.settings.retrieveProfile
import com.google.android.material.switchmaterial.SwitchMaterial
import countries.Country
import com.mylaps.eventapp.granfondohincapieseries.R
import java.io.ByteArrayInputStream
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings as a user runs it: the list and its switches, the edit screens' checks, pin and appearance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsTest {
    private lateinit var standIn: ApiStandIn
    private lateinit var activity: MainActivity

    /**
     * Each call starts a new server on the port of the app's api_base_url and builds a new
     * activity, so a second call in one test needs the first server stopped beforehand; eventId
     * may be null for no selected event.
     */
    private fun start(eventId: Long?, signedIn: Boolean = true) {
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
        var data = Files.readString(Path.of("stubs/api-data.json"))
        // Dropping the top-level profile key leaves the data without a profile, which the
        // signed-out list relies on.
        if (!signedIn) data = org.json.JSONObject(data).apply { remove("profile") }.toString()
        standIn = ApiStandIn.start(port, ByteArrayInputStream(data.toByteArray()))
        PreferenceStore.setSelectedEventId(eventId)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.settingsFragment)
        // The elvis gives 0 while the screen is not yet a SettingsFragment, so the wait goes on;
        // waitFor fails the test if rows never appear.
        waitFor { (screen() as? SettingsFragment)?.settingsAdapter?.itemCount ?: 0 > 0 }
    }

    @After
    fun stopStandIn() = standIn.stop()

    /**
     * Returns the nav host's primary navigation fragment, which can be null, hence the as? casts
     * in the waits.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        // As a do-while, at least one 20 ms sleep and 50 ms of looper time pass before the first
        // check; the final assertTrue fails the test when the deadline comes first.
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (!condition() && System.currentTimeMillis() < deadline)
        assertTrue(condition())
    }

    /**
     * Reads only the recycler's attached children, which is why the class's tall w400dp-h2000dp
     * screen is needed to have every settings row laid out.
     */
    private fun rows(fragment: SettingsFragment = screen() as SettingsFragment): List<View> =
        fragment.binding.recycler.let { r -> (0 until r.childCount).map(r::getChildAt) }

    private fun titles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun s(id: Int) = activity.getString(id)

    /**
     * Idles once and does not wait, so screens that load from the server are awaited with waitFor
     * afterwards.
     */
    private fun open(actionId: Int) {
        activity.navController.navigate(actionId)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signedOutListHasAccountButtonsAndNotificationsOnlyWithAnEvent() {
        start(eventId = 1L, signedIn = false)
        // Signed out with event 1, the register and log in rows lead, and all fourteen rows appear
        // in exactly this order.
        assertEquals(
            listOf(R.string.settings_register, R.string.settings_log_in, R.string.settings_preferences, R.string.settings_appearance,
                R.string.settings_units, R.string.settings_notifications, R.string.settings_general_updates, R.string.settings_live_tracking_updates,
                R.string.settings_privacy, R.string.settings_privacy_policy, R.string.settings_about_this_app, R.string.settings_feedback,
                R.string.settings_terms_of_use, R.string.settings_about).map(::s),
            titles(),
        )
        // The first server is stopped before start opens a new one on the same port; with no event
        // the notifications row is gone.
        standIn.stop()
        start(eventId = null, signedIn = false)
        assertFalse(titles().contains(s(R.string.settings_notifications)))
    }

    @Test
    fun signedInListShowsProfileRowsAndGeneralUpdatesSwitchIsSent() {
        start(eventId = 1L)
        val profileRows = listOf(R.string.settings_edit_profile, R.string.settings_log_out, R.string.settings_newsletter,
            R.string.settings_private_account, R.string.settings_use_gps).map(::s)
        // The profile rows appear only once the profile has loaded, hence the wait.
        waitFor { titles().containsAll(profileRows) }
        standIn.stop()
        // Event 3: the profile's settings there hold a role only (no id), so general updates is off.
        start(eventId = 3L)
        val fragment = screen() as SettingsFragment
        // Looks the row up again on each call, so the switch read after the update is the one
        // currently shown.
        val toggle = { rows(fragment).first { it.findViewById<TextView>(R.id.title).text == s(R.string.settings_general_updates) }.findViewById<SwitchMaterial>(R.id.toggle) }
        assertFalse(toggle().isChecked)
        toggle().performClick()
        // The loading overlay shows at once after the tap and goes when the update is done; the
        // PATCH body must be exactly general_updates true, and single fails on zero or several
        // such requests.
        assertEquals(View.VISIBLE, fragment.binding.loadingOverlay.visibility)
        waitFor { fragment.binding.loadingOverlay.visibility == View.GONE }
        assertEquals("""{"general_updates":true}""", standIn.requests().single { it.method() == "PATCH" && it.path() == "events/3/settings" }.body())
        assertTrue(toggle().isChecked)
    }

    @Test
    fun expiredGateRefreshOpensProfileSetupWhenTheEventHasNoSettingsId() {
        start(eventId = 3L)
        val fragment = screen() as SettingsFragment
        // Calls retrieveProfile with null directly on the view model, blocking the test thread
        // until it returns; for event 3 this leads to profile setup.
        runBlocking { fragment.settingsViewModel.retrieveProfile(null) }
        waitFor { activity.navController.currentDestination?.id == R.id.profileSetupFragment }
    }

    @Test
    fun editProfileMistakesShowTheirErrorsAndSendNothing() {
        start(eventId = 1L)
        open(R.id.action_settingsFragment_to_editProfile)
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment)
        (screen() as SettingsEditProfileNameFragment).binding.run {
            // An empty first name shows the required error, compared here with its string id.
            firstName.text = ""
            saveButton.performClick()
            assertEquals(R.string.register_first_name_error_required, firstName.error)
        }
        // navigateUp returns to the edit profile screen, so the next action id is valid from
        // there.
        activity.navController.navigateUp()
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment)
        (screen() as SettingsEditProfileEmailFragment).binding.run {
            email.setText("abc")
            saveButton.performClick()
            assertEquals(R.string.register_email_error_invalid, emailLayout.error)
        }
        activity.navController.navigateUp()
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment)
        (screen() as SettingsEditProfilePasswordFragment).binding.run {
            // The current password has 3 characters, below the minimum of 6; the new one is long
            // enough, so only the current field gets an error.
            currentPassword.text = "abc"
            newPassword.text = "long enough"
            saveButton.performClick()
            assertEquals(R.string.change_password_current_error_min_6_chars, currentPassword.error)
        }
        activity.navController.navigateUp()
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment)
        (screen() as SettingsEditProfileGenderFragment).run {
            // Clearing the gender in the view model makes the required check fail.
            viewModel.gender.value = null
            binding.saveButton.performClick()
            assertEquals(s(R.string.settings_edit_profile_gender_required), binding.genderInput.error)
        }
        // The country and the date of birth screens show the stored values.
        activity.navController.navigateUp()
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment)
        // The stored country NL is shown by its name.
        assertEquals(Country.fromCode("NL")!!.name, (screen() as SettingsEditProfileCountryFragment).binding.countryText.text.toString())
        activity.navController.navigateUp()
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment)
        assertTrue((screen() as SettingsEditProfileDateOfBirthFragment).binding.dateOfBirthText.text!!.contains("1990"))
        // After idling, none of the rejected saves above has sent a PATCH.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(standIn.requests().none { it.method() == "PATCH" })
        // A valid name is saved and the screen goes back.
        activity.navController.navigateUp()
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment)
        (screen() as SettingsEditProfileNameFragment).binding.run {
            firstName.text = "Kim"
            saveButton.performClick()
        }
        // A valid save goes back to the edit profile screen, and its single PATCH carries the new
        // first name.
        waitFor { activity.navController.currentDestination?.id == R.id.settingsEditProfileFragment }
        assertTrue(standIn.requests().single { it.method() == "PATCH" }.body().contains("\"first_name\":\"Kim\""))
    }

    @Test
    fun startNumberScreenShowsTheLinkedNumberAndDisconnectsOnlyAfterYes() {
        start(eventId = 1L)
        open(R.id.action_settingsFragment_to_editProfile)
        open(R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment)
        val fragment = screen() as SettingsEditProfileStartNumberFragment
        // The disconnect button appears only once the linked number has loaded.
        waitFor { fragment.binding.disconnectButton.visibility == View.VISIBLE }
        assertEquals(s(R.string.general_finish), fragment.binding.connectButton.text.toString())
        fragment.binding.disconnectButton.performClick()
        val unlinked = { standIn.requests().any { it.method() == "PUT" && it.path() == "events/1/profile/unlink" } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // This is checked right away: tapping the negative button sends no unlink request.
        assertFalse(unlinked())
        fragment.binding.disconnectButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After yes, the PUT to the unlink path arrives.
        waitFor(unlinked)
        fragment.binding.back.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.settingsEditProfileFragment }
    }

    @Test
    fun pinDotsFillWithDigitsAndTheFourthSubmits() {
        start(eventId = 1L)
        open(R.id.action_settingsFragment_to_settingsPinCodeFragment)
        val fragment = screen() as SettingsPinCodeFragment
        // Keys are found by their tags, digit1 to digit4.
        val key = { tag: String -> fragment.binding.keyboard.root.findViewWithTag<View>(tag) }
        // Counts the dots whose drawable was created from pin_input_filled.
        val filled = {
            val dots = fragment.binding.pinIndicator.container
            (0 until dots.childCount).count { shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.pin_input_filled }
        }
        listOf("digit1", "digit2", "digit3").forEach { key(it).performClick() }
        // Three digits fill three dots, and delete empties one of them.
        assertEquals(3, filled())
        fragment.binding.keyboard.buttonDelete.performClick()
        assertEquals(2, filled())
        key("digit3").performClick()
        key("digit4").performClick()
        // The fourth digit submits the pin: the status asks for the second entry and all dots are
        // empty again.
        waitFor { fragment.binding.status.text == s(R.string.settings_pin_code_status_second_entry) }
        assertEquals(0, filled())
    }

    @Test
    fun unitsListBothUnitsAndATapStoresOne() {
        start(eventId = 1L)
        open(R.id.action_settingsFragment_to_settingsUnitsFragment)
        val recycler = (screen() as SettingsUnitsFragment).binding.recycler
        // Both units show as two rows; tapping the second stores KILOMETERS under unit_distance.
        waitFor { recycler.childCount == 2 }
        recycler.getChildAt(1).performClick()
        assertEquals("KILOMETERS", PreferenceStore.defaultPreferences.getString("unit_distance", null))
    }

    @Test
    fun appearancePickerOffersTheAppearancesAndDarkRecreatesTheAppDark() {
        start(eventId = 1L)
        open(R.id.action_settingsFragment_to_settingsAppearanceFragment)
        (screen() as SettingsAppearanceFragment).binding.appearance.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker lists system, light and dark in this order, so index 2 in the click below is
        // dark.
        assertEquals(listOf(R.string.settings_appearance_system, R.string.settings_appearance_light, R.string.settings_appearance_dark).map(::s),
            (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        // Earlier tests' activities stay alive in this process; the app has one, and only it follows the pick.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>)
            .retainAll { (it as java.lang.ref.WeakReference<*>).get() === activity.delegate }
        // Dark is stored and the app recreates in it, back on this screen, which shows Dark.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(2, null, dialog.listView), 2, 2L)
        // The retainAll above dropped every weak reference not pointing at this activity's
        // delegate, cleared ones included; idling now runs the recreate posted after the pick.
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated MainActivity is the resumed one, so activity is replaced before screen()
        // reads it again.
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        waitFor { (screen() as? SettingsAppearanceFragment)?.view != null }
        // The new configuration reports night mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(s(R.string.settings_appearance_dark), (screen() as SettingsAppearanceFragment).binding.appearance.value.text)
        // The night mode is the process's: back to the system's for the tests after this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Runs whatever the reset posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
