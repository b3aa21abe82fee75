package repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api.ProfileApi
import app.prefs.PreferenceStore
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import resource.Resource
import state.ProfileState

/**
 * The signed-in profile: in the selected event's context (with its event settings and linked
 * participant) while an event is selected, else the global one; its events, and changes to its
 * settings for the event.
 */
@Singleton
class ProfileRepository @Inject constructor(
    private val profileApi: ProfileApi,
) {
    private val profile = MutableLiveData<Profile?>()

    /** The profile with its [ProfileState], as last loaded. */
    fun profile(): LiveData<ProfileState?> = profile.map { it?.let { p -> ProfileState.of(p) } }

    /** The profile as last loaded. */
    fun getProfile(): LiveData<Profile?> = profile

    /** Same as [getProfile]. */
    fun getProfileState(): LiveData<Profile?> = profile

    /** The loaded profile, loading it first when there is none. */
    suspend fun getProfileNow(): Profile? = profile.value ?: fetchProfile().data?.profile

    /** Loads the profile (the selected event's when one is selected). */
    suspend fun fetchProfile(): Resource<ProfileState> {
        val eventId = PreferenceStore.getSelectedEventId()
        val result = apiCall { if (eventId != null) profileApi.getEventProfile(eventId) else profileApi.getProfile() }
        result.data?.let { store(it) }
        return Resource(result.status, result.data?.let { ProfileState.of(it) }, result.error)
    }

    /** Same as [fetchProfile]. */
    suspend fun refresh(): Resource<ProfileState> = fetchProfile()

    /** The events of the profile. */
    suspend fun fetchEvents(): Resource<List<Event>> = apiCall { profileApi.getProfileEvents() }

    /** The profile's activity (its updates) in the selected event. */
    suspend fun fetchActivity(): Resource<List<ListUpdate>> = apiCall { profileApi.getEventActivity(selectedEventId()) }

    /**
     * Changes the profile itself ([body]: its changed values, such as "first_name" or "private"),
     * keeping what the loaded profile holds for the selected event.
     */
    suspend fun updateProfile(body: Map<String, Any>): Resource<Profile> {
        val result = apiCall { profileApi.patchProfile(body) }
        result.data?.let { store(withEventContext(it)) }
        return result
    }

    /** Uploads the profile image (JPEG bytes): the selected event's profile image when one is selected. */
    suspend fun uploadAvatar(jpeg: ByteArray): Resource<Profile> {
        val eventId = PreferenceStore.getSelectedEventId()
        val body = jpeg.toRequestBody("image/jpeg".toMediaType())
        val result = apiCall { if (eventId != null) profileApi.uploadEventAvatar(body, eventId) else profileApi.uploadAvatar(body) }
        result.data?.let { store(if (eventId != null) it else withEventContext(it)) }
        return result
    }

    /** Unlinks the start number (the participant) from the profile in the selected event. */
    suspend fun unlinkStartNumber(): Resource<Profile> {
        val result = apiCall { profileApi.unlinkEventProfile(selectedEventId()) }
        result.data?.let { store(it) }
        return result
    }

    /** Ends the session on this device: the loaded profile is forgotten. */
    fun logout() {
        store(null)
    }

    /**
     * Changes the profile in the selected event: [body] holds the changed values, such as
     * "event_settings" with "start_number". Gives the changed profile.
     */
    suspend fun updateEventSettings(body: Map<String, Any>): Resource<Profile> = patchEventProfile(body)

    /** Same as [updateEventSettings]. */
    suspend fun updateSettings(body: Map<String, Any>): Resource<Profile> = patchEventProfile(body)

    /** Marks whether the profile is connected to the selected event. */
    suspend fun updateProfileSettings(hasConnectedProfile: Boolean): Resource<Profile> =
        patchEventProfile(mapOf("has_connected_profile" to hasConnectedProfile))

    /** Signs the profile up for the selected event's newsletter. */
    suspend fun subscribeNewsletter(): Resource<Profile> =
        patchEventProfile(mapOf("event_settings" to mapOf("newsletter" to true)))

    private suspend fun patchEventProfile(body: Map<String, Any>): Resource<Profile> {
        val result = apiCall { profileApi.patchEventProfile(body, selectedEventId()) }
        if (result.status == Status.SUCCESS) result.data?.let { store(it) }
        return result
    }

    /** [global] with the event settings and participant of the loaded profile. */
    private fun withEventContext(global: Profile): Profile = profile.value?.let {
        global.copy(isLinked = it.isLinked, eventSettings = it.eventSettings, participant = it.participant)
    } ?: global

    private fun store(value: Profile?) {
        if (Looper.myLooper() == Looper.getMainLooper()) profile.value = value else profile.postValue(value)
    }
}
