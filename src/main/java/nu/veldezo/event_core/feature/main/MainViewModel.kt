package nu.veldezo.event_core.feature.main

import actions.ActivityAction
import analytics.AnalyticsSender
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDirections
import api.EventApi
import api.ParticipantApi
import app.directions.FollowingEventId
import app.main.ParticipantDialogListener
import app.prefs.PreferenceStore
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import command.ContextCommand
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.ErrorDispatcher
import events.EventLiveData
import events.SingleLiveEvent
import explore.ScreenViewTracker
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.NetworkError
import repository.EventRepository
import repository.GpsLiveTrackingRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import theme.ColorStatusTints

/**
 * The activity-wide state of [MainActivity], shared with the screens (activityViewModels): the
 * selected event and the signed-in profile, the participant in view, the events the activity
 * reacts to (errors, profile setup, notification actions, GPS tracking) and the navigation that
 * starts here. On creation it loads the selected event (into ColorStatusTints.event) and the
 * profile.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    analyticsSender: AnalyticsSender,
    private val eventRepository: EventRepository,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val eventApi: EventApi,
    private val participantApi: ParticipantApi,
) : BaseViewModel() {

    /** Screen views and the user properties of the profile (MainViewModel never tracks a view of its own). */
    @JvmField
    val tracker = ScreenViewTracker(analyticsSender, 1)

    /** The selected event once loaded; MainActivity applies its branding (MainActivityObserver kind 0). */
    val currentEvent: LiveData<Event> = ColorStatusTints.event

    /** The signed-in profile, in the selected event's context; no value while signed out. */
    @JvmField
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    /**
     * The participant of the profile (its linked start number) or the one the start-number screens
     * just linked; [updateCurrentParticipant] keeps it up to date. MainActivity keeps it observed
     * (ParticipantObserver) so that it follows the profile.
     */
    @JvmField
    val selectedParticipant = MediatorLiveData<Participant>().apply {
        addSource(profile) { profile -> profile?.participant?.let { value = it } }
    }

    /** Name and initials of [selectedParticipant], for the pin-code screen. */
    val selectedSubject: LiveData<Subject> = selectedParticipant.map { Subject(it.name(), it.initials()) }

    /** The followed participants of the selected event, as last loaded. */
    val followedParticipants: LiveData<List<Participant>> = participantsRepository.following()

    /** API errors reported through ErrorDispatcher; MainActivity shows them (GpsServiceObserver kind 0). */
    val errors: LiveData<NetworkError> = ErrorDispatcher.instance.errors

    /** Whether one's own GPS tracking runs; MainActivity starts and stops the service (GpsServiceObserver kind 1). */
    val gpsTrackingActive: LiveData<Boolean> = gpsLiveTrackingRepository.gpsTrackingDao.isFlowActive().map { it != null }

    /** Asks MainActivity to open the profile setup (MainActivityObserver kind 1). */
    val profileSetupEvent = EventLiveData<Boolean>()

    /** The selected event was loaded again; MainActivity re-applies its branding (NotificationObserver kind 0). */
    val eventRefresh = EventLiveData<Boolean>()

    /** What a tapped push notification asks for; MainActivity carries it out (NotificationObserver kind 1). */
    val notificationAction = EventLiveData<NotificationAction>()

    /** A participant to show; MainActivity opens its detail (ProfileObserver kind 1). */
    val participantEvent = EventLiveData<Participant>()

    /** Where to navigate next; MainActivity navigates (a bottom navigation destination as its tab). */
    val navigation = EventLiveData<NavDirections>()

    /** The item id of a bottom navigation item tapped again while shown: its screen scrolls to the top. */
    val bottomNavigationItem = EventLiveData<Int>()

    /** Same as [bottomNavigationItem]. */
    val liveEvent: LiveData<Int>
        get() = bottomNavigationItem

    /** The navigation back stack, set by MainActivity on every change. */
    val backStackEntries = MutableLiveData<List<NavBackStackEntry>>()

    /** Requests addressed to screens that are not in front, e.g. a new start number. */
    val mainEvent = EventLiveData<MainEvent>()

    /** A profile was created; the create-profile sheet closes. Its source is added by app/bindings/FragmentObserver kind 21. */
    val createProfileEvent = MediatorLiveData<Boolean?>()

    /** The circuit-breaker dialog's button was tapped. */
    @JvmField
    val circuitBreakerEvent = SingleLiveEvent<Unit>()

    /** The ids of the saved (favourite) events, as last loaded. */
    val savedEventIds: LiveData<Set<Long>> =
        eventRepository.savedEventsDao.getSavedEvents().map { events -> events.map { it.id }.toSet() }

    /** Event ids for which the profile setup was opened in this run, so that it opens once per event. */
    private val profileSetupOpened = mutableSetOf<Long>()

    init {
        PreferenceStore.getSelectedEventId()?.let { eventId ->
            viewModelScope.launch { eventRepository.fetchEvent(eventId).unwrap() }
        }
        // Signed out the API answers with an error; that is no error to show.
        viewModelScope.launch { profileRepository.fetchProfile() }
    }

    /** Loads the profile again, e.g. after the profile setup. */
    fun reloadProfile() {
        viewModelScope.launch { profileRepository.fetchProfile().unwrap() }
    }

    /**
     * Called when the profile arrived while an event is selected: opens the profile setup when the
     * profile has no role in the event yet, once per event and run.
     */
    fun submit(action: ActivityAction) {
        val eventId = ColorStatusTints.getEventId() ?: return
        val profile = profile.value ?: return
        if (profile.eventSettings?.role == null && profileSetupOpened.add(eventId)) {
            profileSetupEvent.value = true
        }
    }

    /** Brings the selected event's profile up to date (the settings show it). */
    fun handle(command: ContextCommand) {
        reloadProfile()
    }

    /** Replaces [selectedParticipant] by a newer state of the same participant. */
    fun updateCurrentParticipant(participant: Participant) {
        if (selectedParticipant.value?.id == participant.id) {
            selectedParticipant.value = participant
        }
    }

    /** Shows the participant's detail: the one loaded already, else loaded first. */
    fun viewParticipant(participantId: Long) {
        val loaded = participantsRepository.participantDao.participantNow(participantId)
        if (loaded != null) {
            participantEvent.value = loaded
            return
        }
        viewModelScope.launch {
            val eventId = PreferenceStore.getSelectedEventId() ?: -1L
            apiCall { participantApi.getParticipant(participantId, eventId) }.unwrap()?.let { participantEvent.value = it }
        }
    }

    /**
     * Asks whether to stop following the participant; the confirm button unfollows
     * (ParticipantDialogListener), cancelling calls [onCancel].
     */
    fun removeParticipant(context: Context, participant: Participant, onCancel: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.main_unfollow_title)
            .setMessage(context.getString(R.string.main_unfollow_message, participant.name()))
            .setPositiveButton(R.string.main_unfollow_confirm, ParticipantDialogListener(this, participant))
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    /** Stops following the participant and loads the followed participants again. */
    suspend fun unfollowParticipant(participant: Participant) {
        apiCall { participantApi.unfollowParticipant(participant.id, participant.eventId) }.unwrap() ?: return
        participantsRepository.retrieveFollowing().unwrap()
    }

    /**
     * Opens the event's home: at once for the selected event, else after the user confirmed the
     * switch to it.
     */
    fun openEvent(context: Context, event: Event) {
        if (event.id == PreferenceStore.getSelectedEventId()) {
            navigation.value = ActionOnlyNavDirections(R.id.explore)
            return
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.main_open_event_title)
            .setMessage(context.getString(R.string.main_open_event_message, event.name))
            // Does what app/main/DialogClickListener kind 0 does (EventDialogBlock).
            .setPositiveButton(R.string.main_open_event_confirm) { _, _ -> viewModelScope.launch { confirmEvent(event) } }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Selects the event and opens its home. */
    suspend fun confirmEvent(event: Event) {
        selectEvent(event) { navigation.value = ActionOnlyNavDirections(R.id.explore) }
    }

    /**
     * Participate on an event's detail: enters the event as [confirmEvent] does, then opens the
     * profile setup over its home, in place of [submit]'s prompt for the event.
     */
    fun participate(eventId: Long) {
        viewModelScope.launch {
            val event = eventRepository.fetchEvent(eventId).unwrap() ?: return@launch
            profileSetupOpened.add(eventId)
            confirmEvent(event)
            profileSetupEvent.value = true
        }
    }

    /** Selects and loads the event a notification is about. */
    suspend fun loadEvent(eventId: Long) {
        eventRepository.store.select(eventId)
        eventRepository.fetchEvent(eventId).unwrap() ?: return
        profileRepository.fetchProfile()
        eventRefresh.value = true
    }

    /** Opens the filter map of all events, without a preset filter. */
    fun browseEvents() {
        navigation.value = ActionOnlyNavDirections(R.id.eventsFilterMapFragment)
    }

    /** Opens the event's detail sheet. */
    fun openEventDetails(event: Event) {
        navigation.value = FollowingEventId(event.id)
    }

    /** Selects the event and carries out the action it was shown with. */
    fun openEventAction(event: Event, action: ButtonAction) {
        viewModelScope.launch {
            selectEvent(event)
            action.directions?.let { navigation.value = it }
        }
    }

    /** The event whose saved state [toggleSavedEvent] changed, as the server returns it. */
    val savedEventChanged = EventLiveData<Event>()

    /** Saves the event, or removes it from the saved events when it is saved. */
    fun toggleSavedEvent(event: Event) {
        viewModelScope.launch {
            val saved = eventRepository.savedEventsDao.getSavedEvents().value?.any { it.id == event.id } ?: event.favorite
            val updated = apiCall {
                if (saved) eventApi.removeFavorite(event.id) else eventApi.addFavorite(event.id)
            }.unwrap() ?: return@launch
            eventRepository.eventDao.save(listOf(updated))
            savedEventChanged.value = updated
            eventRepository.refreshSavedEvents().unwrap()
        }
    }

    /**
     * Makes the event the selected one (ColorStatusTints.event) and loads it and the profile in its
     * context; [loaded] runs in between, so that a profile setup prompted for the event opens after it.
     */
    private suspend fun selectEvent(event: Event, loaded: () -> Unit = {}) {
        eventRepository.eventDao.save(listOf(event))
        eventRepository.store.select(event.id)
        eventRepository.fetchEvent(event.id).unwrap()
        loaded()
        profileRepository.fetchProfile()
    }

    /** Who the pin-code screen is about. */
    data class Subject(val name: String, val initials: String)

    sealed class MainEvent {
        /** A start number to fill in (not activate) on the start-number sheet. */
        data class HandleNewStartNumber(val args: StartNumberArgs) : MainEvent()
    }

    /** A start number [startNumber] in the race [raceId] of the event [eventId], from the list [listId]. */
    data class StartNumberArgs(
        val listId: Int,
        val raceId: String,
        val startNumber: String,
        val eventId: Long,
    )
}
