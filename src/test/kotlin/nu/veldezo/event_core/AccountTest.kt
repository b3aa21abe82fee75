package nu.veldezo.event_core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.prefs.PreferenceStore
import com.google.android.material.textfield.TextInputLayout
import com.mylaps.eventapp.granfondohincapieseries.R
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.password.change.ChangePasswordActivity
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import register.RegisterCustomization

/** J15: the account screens, from the app's start, against the API stand-in's accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        PreferenceStore.setSelectedEventId(1L)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * The default intent has no extras. Tests that need a screen customization or an e-mail extra
     * pass their own intent.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when the layout shows no error, so assertNull can check that a field passed.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    private fun requests(path: String) = standIn.requests().count { it.path() == path }

    @Test
    fun logInChecksBothFieldsSignsInAndChangesThePassword() {
        val login = open(LoginActivity::class.java)
        login.type(R.id.emailEditText, "abc")
        login.type(R.id.passwordEditText, "12345")
        // "abc" has no e-mail form and "12345" is five characters, one short of six, so both
        // layouts get errors and the count below stays zero.
        login.click(R.id.loginButton)
        assertEquals(app.getString(R.string.register_email_error_invalid), login.error(R.id.emailLayout))
        assertEquals(app.getString(R.string.register_password_error_min_6_chars), login.error(R.id.inputLayout))
        assertEquals(0, requests("account/login"))

        login.type(R.id.emailEditText, "sam.jansen@example.org")
        login.type(R.id.passwordEditText, "wrong-password")
        login.click(R.id.loginButton)
        idleUntil { login.viewModel.loading.value == false }
        assertEquals(1, requests("account/login"))
        assertNull(login.error(R.id.emailLayout))
        assertFalse(login.isFinishing)
        assertEquals("The e-mail address or password is not correct.", ShadowToast.getTextOfLatestToast())

        login.type(R.id.passwordEditText, "finish-line")
        login.click(R.id.loginButton)
        idleUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        val change = open(ChangePasswordActivity::class.java)
        // The current password must be the one that just signed in; the screen finishing after
        // save shows the change was accepted.
        change.type(R.id.currentPasswordEditText, "finish-line")
        change.type(R.id.passwordEditText, "new-secret")
        change.click(R.id.saveButton)
        idleUntil { change.isFinishing }
        assertTrue(change.isFinishing)
    }

    @Test
    fun eyeToggleReadsTheStateFromBeforeTheClick() {
        // This customization makes the password field a VeldezoInput. One tap on its icon from the
        // hidden state has to show the text, which HideReturnsTransformationMethod does.
        val intent = Intent(app, LoginActivity::class.java).putExtra(RegisterCustomization.EXTRA, RegisterCustomization.VELDEZO)
        val password = open(LoginActivity::class.java, intent).findViewById<VeldezoInput>(R.id.inputLayout)
        password.binding.icon.performClick()
        assertTrue(password.passwordVisible)
        assertTrue(password.binding.input.transformationMethod is HideReturnsTransformationMethod)
    }

    @Test
    fun forgotPasswordChecksTheEmailThenSendsOneRequest() {
        val forgot = open(ForgotPasswordActivity::class.java)
        // An empty e-mail stops the reset with the required error. The later count of one shows
        // this click sent nothing.
        forgot.click(R.id.resetButton)
        assertEquals(app.getString(R.string.register_email_error_required), forgot.error(R.id.emailLayout))
        forgot.type(R.id.emailEditText, "sam.jansen@example.org")
        // The spinner as each loading change leaves it (this observer runs after the screen's).
        val spinner = mutableListOf<Int>()
        // observeForever delivers the current value at once, which gives the first GONE. The
        // spinner then shows while the request runs and hides once the answer arrives.
        forgot.viewModel.loading.observeForever { spinner += forgot.findViewById<View>(R.id.resetProgress).visibility }
        forgot.click(R.id.resetButton)
        idleUntil { forgot.isFinishing }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), spinner)
        assertEquals(1, requests("account/password/reset"))
        // The screen hands the e-mail back to its caller in the result under "extra_email".
        assertEquals("sam.jansen@example.org", shadowOf(forgot).resultIntent.getStringExtra("extra_email"))
    }

    @Test
    fun registerRunsEveryCheckAndUnderThirteensNeedThePermission() {
        val register = open(RegisterActivity::class.java)
        register.click(R.id.registerButton)
        for (id in listOf(R.id.firstNameLayout, R.id.lastNameLayout, R.id.dateOfBirthLayout, R.id.emailInput, R.id.inputLayout)) {
            // Clicking with nothing filled in must set an error on every one of these five layouts
            // and on the terms checkbox.
            assertTrue(register.error(id) != null)
        }
        assertEquals(app.getString(R.string.register_terms_and_conditions_error_required), register.findViewById<CheckBox>(R.id.terms).error)

        val fiveYearsBack = Calendar.getInstance().apply { add(Calendar.YEAR, -5) }.time
        val fields = mapOf(
            R.id.firstNameLayout to "Kim", R.id.lastNameLayout to "Vos", R.id.emailInput to "kim.vos@example.org",
            R.id.inputLayout to "  secret  ", R.id.dateOfBirthLayout to SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(fiveYearsBack),
        )
        // The birth date five years back makes the user a young child. The password with spaces
        // around it still passes the field checks, because registration later goes through.
        fields.forEach { (id, text) -> register.findViewById<TextInputLayout>(id).editText!!.setText(text) }
        register.findViewById<CheckBox>(R.id.terms).isChecked = true
        register.click(R.id.registerButton)
        // Every field is valid, but the young age opens a dialog and no register request is sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, requests("account/register"))

        register.findViewById<SwitchCompat>(R.id.agePermission).isChecked = true
        // With the age permission switched on, the same submit sends exactly one request and
        // returns the e-mail in the result.
        register.click(R.id.registerButton)
        idleUntil { register.isFinishing }
        assertEquals(1, requests("account/register"))
        assertEquals("kim.vos@example.org", shadowOf(register).resultIntent.getStringExtra("extra_email"))
    }

    @Test
    fun chosenImageShowsWithResetAndIsSavedToTheProfile() {
        val intent = Intent(app, ImageActivity::class.java).putExtra("extra_email", "sam.jansen@example.org")
        val image = open(ImageActivity::class.java, intent)
        image.click(R.id.image)
        // A tap on the image opens a dialog rather than changing the image straight away.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A picture as the gallery hands it on: shown from the app's resources, read as its bytes.
        val picture = Uri.parse("android.resource://${app.packageName}/${R.drawable.ic_camera}")
        // Reading this URI now gives three bytes, while the resource form of the URI lets the view
        // show a real drawable.
        shadowOf(app.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Setting the image on the view model skips the chooser dialog and acts as if the gallery
        // had returned this picture.
        image.viewModel.setImage(picture)
        shadowOf(Looper.getMainLooper()).idle()
        // Once an image is chosen, the reset button shows and the skip button goes away.
        assertEquals(View.VISIBLE, image.findViewById<View>(R.id.reset).visibility)
        assertEquals(View.GONE, image.findViewById<View>(R.id.skip).visibility)

        image.click(R.id.selectAndStartButton)
        // Saving uploads the image and finishes with RESULT_OK, passing the e-mail through.
        idleUntil { image.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(image).resultCode)
        assertEquals("sam.jansen@example.org", shadowOf(image).resultIntent.getStringExtra("extra_email"))
    }
}
