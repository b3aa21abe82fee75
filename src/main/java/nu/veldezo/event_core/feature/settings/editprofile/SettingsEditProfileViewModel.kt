package nu.veldezo.event_core.feature.settings.editprofile

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import countries.Country
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventLiveData
import explore.ScreenViewTracker
import ext.unwrap
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.network.Status
import register.SportIdRepository
import repository.ProfileRepository

/**
 * Edit profile and its screens (shared, scoped to the editProfile graph): the values being edited,
 * their errors (string resources), and their saving. Each screen's Save (a merged click listener)
 * checks its values before saving; a saved value closes the screen (onSaved).
 */
@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val sportIdRepository: SportIdRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** The edit screens' views are logged through the profile screen's tracker. */
    @JvmField
    val analytics = ScreenViewTracker(analyticsSender, 2)

    /** The signed-in profile, in the selected event's context. */
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    @JvmField val firstName = MutableLiveData<String?>()
    @JvmField val lastName = MutableLiveData<String?>()
    @JvmField val email = MutableLiveData<String?>()
    @JvmField val currentPassword = MutableLiveData<String?>()
    @JvmField val newPassword = MutableLiveData<String?>()

    /** The name and password fields, as the edit screens set them from their text. */
    var userFirstName: String?
        get() = firstName.value
        set(value) { firstName.value = value }
    var userLastName: String?
        get() = lastName.value
        set(value) { lastName.value = value }
    var userCurrentPassword: String?
        get() = currentPassword.value
        set(value) { currentPassword.value = value }
    var userNewPassword: String?
        get() = newPassword.value
        set(value) { newPassword.value = value }
    @JvmField val gender = MutableLiveData<Gender?>()
    @JvmField val country = MutableLiveData<Country?>()
    @JvmField val dateOfBirth = MutableLiveData<LocalDate?>()
    val role = MutableLiveData<ProfileRole?>()

    /** The date of birth as the screens show it, for example "Apr 12, 1990". */
    val dateOfBirthText: LiveData<String?> = dateOfBirth.map { it?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) }

    @JvmField val firstNameError = MutableLiveData<Int?>()
    @JvmField val lastNameError = MutableLiveData<Int?>()
    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField val currentPasswordError = MutableLiveData<Int?>()
    @JvmField val newPasswordError = MutableLiveData<Int?>()
    @JvmField val genderError = MutableLiveData<Int?>()
    @JvmField val countryError = MutableLiveData<Int?>()
    @JvmField val dateOfBirthError = MutableLiveData<Int?>()

    private val savingMutable = MutableLiveData(false)

    /** true while a value is being saved. */
    val onSaving: LiveData<Boolean> = savingMutable

    /** [onSaving] under the name the role screen uses. */
    val isLoading: LiveData<Boolean> get() = onSaving

    /** A value was saved: the screen closes. */
    val onSaved = EventLiveData<Boolean>()

    /** [onSaved] under the name the role screen uses. */
    val roleSaved: LiveData<Boolean> get() = onSaved

    /** A save failed with this message of the server. */
    val errorMessage = EventLiveData<String?>()

    /** The screen is left (back, or saved). */
    val backEvent = EventLiveData<Boolean>()

    /** The countries to pick from, by name. */
    val countries: List<Country> = Country.all()

    /** A screen opens: its values start from the profile, without errors. */
    fun startEditing() {
        val current = profile.value
        firstName.value = current?.firstName
        lastName.value = current?.lastName
        email.value = current?.email
        currentPassword.value = null
        newPassword.value = null
        gender.value = current?.gender
        country.value = Country.fromCode(current?.nationality)
        dateOfBirth.value = current?.birthDate
        role.value = current?.eventSettings?.role
        listOf(firstNameError, lastNameError, emailError, currentPasswordError, newPasswordError, genderError, countryError, dateOfBirthError)
            .forEach { it.value = null }
    }

    fun back() {
        backEvent.value = true
    }

    fun selectRole(role: ProfileRole) {
        this.role.value = role
    }

    suspend fun saveName() = saveProfile(mapOf("first_name" to firstName.value.orEmpty().trim(), "last_name" to lastName.value.orEmpty().trim()))

    suspend fun saveEmail() = saveProfile(mapOf("email" to email.value.orEmpty().trim()))

    suspend fun saveGender() = saveProfile(mapOf("gender" to gender.value!!.name))

    /** Sent as an ISO date, for example "1990-04-12". */
    suspend fun saveDateOfBirth() = saveProfile(mapOf("date_of_birth" to dateOfBirth.value!!.toString()))

    /** Sent as the country's ISO code, the profile's nationality. */
    suspend fun saveCountry() = saveProfile(mapOf("country" to country.value!!.code))

    /** The password belongs to the account service: it is changed there, not in the profile. */
    suspend fun savePassword() {
        savingMutable.value = true
        val saved = sportIdRepository.updatePassword(currentPassword.value.orEmpty(), newPassword.value.orEmpty())
        savingMutable.value = false
        if (saved.status == Status.SUCCESS) onSaved.value = true else errorMessage.value = saved.error?.message
    }

    /** The role screen's Save: [saveRole] in the view model's scope. */
    fun save() {
        viewModelScope.launch { saveRole() }
    }

    /** Saves the picked role of the profile in the selected event. */
    suspend fun saveRole() {
        val picked = role.value ?: return
        savingMutable.value = true
        val saved = profileRepository.updateEventSettings(mapOf("event_settings" to mapOf("role" to picked.name)))
        savingMutable.value = false
        report(saved.unwrap(), saved.error?.message)
    }

    private suspend fun saveProfile(body: Map<String, Any>) {
        savingMutable.value = true
        val saved = profileRepository.updateProfile(body)
        savingMutable.value = false
        report(saved.unwrap(), saved.error?.message)
    }

    private fun report(saved: Profile?, message: String?) {
        if (saved != null) onSaved.value = true else errorMessage.value = message
    }
}
