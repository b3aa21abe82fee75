/*
 * Drives the login, registration, password-reset and change-password forms from one view model.
 * Form input lives in the SavedStateHandle under string keys: setters write it and getters read it
 * back, with an empty string or false when a key is missing. Validators put a string resource id
 * on an error LiveData, or clear it with null, and log a failure event. Click handlers launch a
 * coroutine only when every check passes. Results and navigation go out through one-shot
 * EventLiveData, and several fields and methods are second names for the same objects.
 */
package register

import analytics.AnalyticsEventParams
import analytics.AnalyticsSender
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.toBundle
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import nu.veldezo.shared.analytics.Analytics.Provider
import app.login.NavigationTarget
import base.BaseViewModel
import dialogs.DialogTarget
import events.EventLiveData
import nu.veldezo.shared.data.model.NetworkError

@HiltViewModel
class RegisterViewModel @Inject constructor(handle: SavedStateHandle, val sportIdRepository: SportIdRepository, val analytics: AnalyticsSender) : BaseViewModel() {
    val stateHandle = handle

    /**
     * Leaves out the entry whose code is "xx" and sorts the rest by name.
     */
    val countries = CountryHelper.countries()
        .filter { it.code != "xx" }
        .sortedWith(NameComparator())

    val forgotPasswordSent = EventLiveData<Boolean>()
    /**
     * Each "View" field is the very same instance as the field above it, not a read-only wrapper,
     * so setting either one changes both.
     */
    val forgotPasswordSentView = forgotPasswordSent

    val loginSuccess = EventLiveData<Boolean>()
    val loginSuccessView = loginSuccess

    val emailError = MutableLiveData<Int?>()
    val emailErrorView = emailError

    val passwordError = MutableLiveData<Int?>()
    val passwordErrorView = passwordError

    val currentPasswordError = MutableLiveData<Int?>()
    val currentPasswordErrorView = currentPasswordError

    val newPasswordError = MutableLiveData<Int?>()
    val newPasswordErrorView = newPasswordError

    val firstNameError = MutableLiveData<Int?>()
    val firstNameErrorView = firstNameError

    val lastNameError = MutableLiveData<Int?>()
    val lastNameErrorView = lastNameError

    /**
     * Backed by the "date_of_birth" key with an empty string as default, so the chosen date
     * survives process recreation together with the other saved keys.
     */
    val dateOfBirth = stateHandle.getLiveData("date_of_birth", "")
    val dateOfBirthError = MutableLiveData<Int?>()
    val dateOfBirthErrorView = dateOfBirthError

    /**
     * The saved value is a country code. The default comes from the device locale, e.g. "NL" is
     * passed through findByCode and its code is kept, and every change is mapped back to a Country
     * for observers.
     */
    val country = stateHandle.getLiveData("country", CountryHelper.findByCode(Locale.getDefault().country).code).map { CountryMapper().apply(it) }

    val termsError = EventLiveData<Int?>()
    val termsErrorView = termsError

    // True when the date of birth lies less than 13 years back
    val isAgeAllowed = dateOfBirth.map {
        // Moves a calendar back 13 years from now and compares instants. An unparsable date gives
        // null, so the result becomes false and no permission is asked for.
        DateParser.parseDate(it)?.let { date ->
            date.time > Calendar.getInstance().apply { add(Calendar.YEAR, -13) }.time.time
        } ?: false
    }

    val ageError = EventLiveData<Int?>()
    val ageErrorView = ageError

    val navigationEvent = EventLiveData<NavigationTarget>()
    val navigationEventView = navigationEvent

    val dialogEvent = EventLiveData<DialogTarget>()
    val dialogEventView = dialogEvent

    val passwordUpdated = EventLiveData<Boolean>()
    val passwordUpdatedView = passwordUpdated

    val registerResult = EventLiveData<Boolean>()
    val registerResultView = registerResult

    // Sends the event to every analytics provider; only Firebase is handled
    private fun logEvent(name: String) {
        // Each event carries a fresh, empty ScreenParams, converted to a Bundle for Firebase.
        val params = AnalyticsEventParams.ScreenParams()
        for (provider in AnalyticsSender.providers) {
            when (provider) {
                Provider.FIREBASE -> analytics.firebase.logEvent(name, params.toMap().toBundle())
                else -> Unit
            }
        }
    }

    fun onForgotPasswordClick() {
        logEvent("login_click_forgot_password")
        // Only logs and raises the event; nothing is validated and the repository is not called
        // here.
        forgotPasswordSent.value = true
    }

    fun onLoginClick() {
        // The list is built eagerly so both validators run and both error messages appear at once,
        // where && would stop at the first failure.
        val validInput = listOf(
            validateEmail(),
            validatePassword()
        )

        if (!validInput.contains(false)) {
            viewModelScope.launch { login() }
        }
    }

    fun onRegisterClick() {
        logEvent("register_click_register")

        // Every entry runs in order, setting or clearing its own error and logging its own failure
        // event, so one tap can report several failures together.
        val validInput = listOf(
            if (firstName.isEmpty()) {
                firstNameError.value = R.string.register_first_name_error_required
                logEvent("register_failed_firstname")
                false
            } else {
                firstNameError.value = null
                true
            },

            if (lastName.isEmpty()) {
                lastNameError.value = R.string.register_last_name_error_required
                logEvent("register_failed_lastname")
                false
            } else {
                lastNameError.value = null
                true
            },

            if (dateOfBirth.value.isNullOrEmpty()) {
                dateOfBirthError.value = R.string.register_date_of_birth_error_required
                logEvent("register_failed_date_of_birth")
                false
            } else {
                dateOfBirthError.value = null
                true
            },

            validateEmail(),
            validatePassword(),

            if (termsAccepted) {
                termsError.value = null
                true
            } else {
                termsError.value = R.string.register_terms_and_conditions_error_required
                logEvent("register_failed_terms")
                false
            },

            if (isAgeAllowed.value == true) {
                if (agePermission) {
                    ageError.value = null
                    true
                } else {
                    ageError.value = R.string.sportid_register_age_permission_message
                    logEvent("register_failed_age")
                    false
                }
            } else {
                // Thirteen or older, or no mapped value yet, passes without touching ageError.
                true
            }
        )

        if (!validInput.contains(false)) {
            viewModelScope.launch { register() }
        }
    }

    fun onResetPasswordClick() {
        logEvent("forgot_password_click_reset_password")

        val validInput = listOf(
            validateEmail()
        )

        if (!validInput.contains(false)) {
            viewModelScope.launch { resetPassword() }
        }
    }

    fun setNewsletter(newsletter: Boolean) {
        logEvent(when (newsletter) {
            true -> "register_check_newsletter"
            false -> "register_uncheck_newsletter"
        })

        // Stored under the key that the newsletter getter reads.
        stateHandle["newsletter"] = newsletter
    }

    fun setTermsAccepted(termsAccepted: Boolean) {
        logEvent(when (termsAccepted) {
            true -> "register_check_terms"
            false -> "register_uncheck_terms"
        })

        stateHandle["terms_conditions"] = termsAccepted
    }

    /**
     * These getters read the handle on every access, so they always reflect the latest write from
     * any setter or from code that writes the handle directly.
     */
    val email: String get() = stateHandle.get<String>("email") ?: ""

    val password: String get() = stateHandle.get<String>("password") ?: ""

    val currentPassword: String get() = stateHandle.get<String>("current_password") ?: ""

    val newPassword: String get() = stateHandle.get<String>("new_password") ?: ""

    val firstName: String get() = stateHandle.get<String>("first_name") ?: ""

    val lastName: String get() = stateHandle.get<String>("last_name") ?: ""

    val termsAccepted: Boolean get() = stateHandle.get<Boolean>("terms_conditions") ?: false

    val newsletter: Boolean get() = stateHandle.get<Boolean>("newsletter") ?: false

    val agePermission: Boolean get() = stateHandle.get<Boolean>("age_permission") ?: false

    /** The parental permission switch: the agePermission that under-13s need. */
    fun setPermission(permission: Boolean) {
        stateHandle["age_permission"] = permission
    }

    // The names the account screens' listeners use for the members above.
    @JvmField
    val savedStateHandle = stateHandle

    /**
     * These delegate to the handlers above, so they share the same validation and analytics.
     */
    fun onLoginClicked() = onLoginClick()

    fun onSubmitClick() = onResetPasswordClick()

    fun submit() = onResetPasswordClick()

    /** Save on the change-password screen: each true value updates the password. */
    @JvmField
    val submitRequested = object : EventLiveData<Boolean>() {
        // This runs for setValue and also for postValue, which LiveData delivers through setValue
        // on the main thread. Each true starts a new updatePassword coroutine, even when it
        // repeats, while false or null is only stored.
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value == true) viewModelScope.launch { updatePassword() }
        }
    }

    /**
     * This is the same object as submitRequested, so setting true here also starts a password
     * update.
     */
    @JvmField
    val confirmEvent = submitRequested

    /** A failed registration's error, shown in the form's banner. */
    val registerError = EventLiveData<NetworkError>()

    fun setEmail(email: String) {
        stateHandle["email"] = email
    }

    fun setPassword(password: String) {
        stateHandle["password"] = password
    }

    /**
     * Login and reset use this too, so their failures are logged as "register_failed_email" as
     * well. It returns true only in the else branch.
     */
    fun validateEmail(): Boolean {
        when {
            email.isEmpty() -> emailError.value = R.string.register_email_error_required
            // Uses the platform's Patterns.EMAIL_ADDRESS regex, which must match the whole string.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> emailError.value = R.string.register_email_error_invalid
            else -> {
                emailError.value = null
                return true
            }
        }

        logEvent("register_failed_email")

        return false
    }

    fun validatePassword(): Boolean {
        when {
            password.isEmpty() -> passwordError.value = R.string.register_password_error_required
            // getTrimmedLength ignores leading and trailing whitespace, so "  abc  " counts as 3
            // and gets the six-character error. Unlike the email check, no analytics event is
            // logged here.
            TextUtils.getTrimmedLength(password) < 6 -> passwordError.value = R.string.register_password_error_min_6_chars

            else -> {
                passwordError.value = null
                return true
            }
        }
        return false
    }
}
