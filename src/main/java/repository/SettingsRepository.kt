package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import api.EventSettingsApi
import api.ProfileApi
import ext.apiCall
import items.SettingsData
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.shared.data.network.Status
import resource.Resource

/** The notification and tracking settings of the events ([settingsSource]), and their changes. */
@Singleton
class SettingsRepository @Inject constructor(
    private val eventSettingsApi: EventSettingsApi,
    profileApi: ProfileApi,
) {
    val settingsSource = SettingsSource(profileApi)

    /**
     * Changes the flags of [settings] (for example "general_updates") for the selected event and
     * gives the settings as changed.
     */
    suspend fun updateSettingsRequest(settings: Map<String, Boolean>): EventSettings {
        val eventId = selectedEventId()
        return eventSettingsApi.patchEventSettings(settings, eventId).also { settingsSource.save(eventId, it) }
    }
}

/** The settings of each event, for the app's run. */
class SettingsSource(private val profileApi: ProfileApi) {
    private val settings = LiveDataCache<Long, SettingsData>()

    /**
     * The event's settings while observed: loaded from the event's profile, then each stored
     * change. A failed load is emitted as its error. Without an event there are none.
     */
    fun getSettings(eventId: Long?): LiveData<Resource<SettingsData>> = liveData {
        if (eventId != null) {
            val result = apiCall { SettingsData(profileApi.getEventProfile(eventId).eventSettings) }
            if (result.status == Status.SUCCESS) {
                result.data?.let { settings.put(eventId, it) }
            } else {
                emit(result)
            }
            emitSource(settings.get(eventId).map { Resource(Status.SUCCESS, it, null) })
        }
    }

    fun save(eventId: Long, eventSettings: EventSettings) = settings.put(eventId, SettingsData(eventSettings))
}
