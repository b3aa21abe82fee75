package nu.veldezo.event_core.feature.timeline

import features.AnalyticsEventSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import analytics.AnalyticsSender
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import bridge.EventConfigBridge
import theme.ColorStatusTints
import events.AnalyticsEvent
import analytics.AnalyticsEventParams
import ext.unwrap
import features.FeatureFlags
import kotlinx.coroutines.delay
import events.EventLiveData
import notifications.NotificationsHelper
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Pagination
import app.prefs.PreferenceStore
import repository.EventRepository
import repository.NotificationsRepository
import repository.ParticipantSource
import repository.ProfileRepository
import repository.TimelineRepository
import session.isLoggedIn
import state.TimelineItems
import util.combineLatest
import base.BaseViewModel

@HiltViewModel
class TimelineViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val eventConfigBridge: EventConfigBridge,
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository,
    private val participantsRepository: ParticipantSource,
    private val notificationsRepository: NotificationsRepository,
    private val profileRepository: ProfileRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Logs the timeline's events (mode 3: timeline names). */
    val analyticsTracker = AnalyticsEventSender(analyticsSender, 3)

    /** The sender, read by the Java listeners as `analytics.tracker`. */
    @JvmField
    val analytics: AnalyticsSender = analyticsSender

    // Event id from the "event_id" argument, else the last selected event id, else -1
    private val selectedEventId: Long = run {
        // A present but null "event_id" fails fast; only an absent key falls back to -1.
        val eventIdArgument: Long = if (handle.contains("event_id")) {
            handle.get<Long>("event_id")
                ?: throw IllegalArgumentException("Argument \"event_id\" of type long does not support null values")
        } else {
            -1L
        }

        // -1 means "no id": the argument wins over the stored selection, and -1 results only when
        // neither is set.
        eventIdArgument.takeIf { it != -1L }
            ?: PreferenceStore.defaultPreferences.getLong("selected_event_id", -1L)
                .takeIf { it != -1L }
            ?: -1L
    }

    // Track if event switch is enabled in multi-event mode
    private val _showEventSwitch = MutableLiveData(isMultiEventMode())
    val showEventSwitch: LiveData<Boolean> = _showEventSwitch

    val eventSwitchTrigger: EventLiveData<Boolean> = EventLiveData()
    val liveTrackingTrigger: EventLiveData<Boolean> = EventLiveData()

    // Pagination of the last loaded timeline
    var pagination: Pagination? = null
        private set

    init {
        // Runs after _showEventSwitch is initialised, so isMultiEventMode may already have called
        // prepare() during construction.
        eventRepository.store.select(ColorStatusTints.eventId())
    }

    private val timelineDataLiveData = MediatorLiveData<Timeline>().apply {
        addSource(timelineRepository.cache.timeline()) { value = it }
    }

    val timelineData: LiveData<Timeline> = timelineDataLiveData

    // State mapping for timeline items
    val timelineItems: LiveData<TimelineItems> = (
        participantsRepository.participants().combineLatest(profileRepository.profile())
    ).map { (participants, profile) ->
        TimelineItems(profile, participants ?: emptyList())
    }

    // True when the timeline has items or live tracking is enabled
    val timelineUiState: LiveData<Boolean> = (
        timelineData.combineLatest(timelineItems)
    ).map { (timeline, _) ->
        val hasItems = timeline?.items?.isNotEmpty() == true
        // With live tracking enabled the state stays true even for a null or empty timeline.
        hasItems || FeatureFlags.isEnabled(Feature.LIVE_TRACKING)
    }

    /**
     * Loads the event with the current event id.
     */
    suspend fun loadEvent() {
        eventRepository.fetchEvent(ColorStatusTints.eventId()).unwrap()
    }

    /**
     * Reloads the participants and, on success, updates whether the event switch is shown.
     */
    suspend fun reloadParticipants() {
        eventConfigBridge.prepare()

        if (eventRepository.loadParticipants().unwrap() != null) {
            // postValue because this suspend function may run off the main thread. The switch is
            // recomputed only when participants loaded.
            _showEventSwitch.postValue(isMultiEventMode())
        }
    }

    /**
     * Refreshes the profile when logged in and, if live tracking is enabled, polls the participants.
     */
    suspend fun pollLiveTracking() {
        if (isLoggedIn()) {
            profileRepository.refresh().unwrap()
        }

        // The profile refresh above still happens when live tracking is off; only the poll is
        // skipped.
        if (!FeatureFlags.isEnabled(Feature.LIVE_TRACKING)) return

        // The poll starts 500 ms after the profile refresh.
        delay(500L)

        participantsRepository.poll().unwrap()
    }

    /**
     * Loads the timeline and keeps its pagination
     */
    suspend fun loadTimeline() {
        val timeline = timelineRepository.fetchTimeline().unwrap()
        // A null result keeps the previous pagination.
        if (timeline != null) {
            pagination = timeline.pagination
        }
    }

    /**
     * Loads the page of updates at [url] (the pagination's next link); its updates are added
     * after the ones shown, and its pagination is kept.
     */
    suspend fun fetchNextPage(url: String) {
        val timeline = timelineRepository.fetchNextPage(url).unwrap()
        if (timeline != null) {
            pagination = timeline.pagination
        }
    }

    suspend fun loadUnreadNotifications() {
        val unread = notificationsRepository.unread().unwrap()
        // On null the unread flag is left unchanged.
        if (unread != null) {
            NotificationsHelper.setExistsUnreadNotifications(unread.unread)
        }
    }

    fun onEventClicked(eventId: Long, title: String) {
        analyticsTracker.sender.send(
            AnalyticsEvent(
                "timeline_click_event_update",
                AnalyticsEventParams.EventUpdate(eventId, title)
            )
        )
    }

    fun onLiveTrackingClicked() {
        analyticsTracker.sender.send(
            AnalyticsEvent(
                "timeline_click_live_tracking",
                AnalyticsEventParams.ScreenParams()
            )
        )
    }

    /**
     * On the first visit of the selected event's timeline (its id not yet in "welcome_shown"),
     * fires [liveTrackingTrigger]: the welcome overlay (ObserverCallback #1). On a later visit in
     * multi-event mode, fires [eventSwitchTrigger] once: the switch button's tap target
     * (ChangeObserver #28).
     */
    fun onTimelineShown() {
        val eventId = ColorStatusTints.eventId() ?: return
        val shownIds = PreferenceStore.getWelcomeShownIds()
        val preferences = PreferenceStore.defaultPreferences
        if (eventId !in shownIds) {
            PreferenceStore.setWelcomeShown(shownIds + eventId)
            liveTrackingTrigger.value = true
        } else if (showEventSwitch.value == true && !preferences.getBoolean("event_switch_shown", false)) {
            preferences.edit().putBoolean("event_switch_shown", true).apply()
            eventSwitchTrigger.value = true
        }
    }

    private fun isMultiEventMode(): Boolean {
        // A missing preference counts as multi-event.
        val isSingleEvent = PreferenceStore.defaultPreferences.getBoolean("is_single_event", false)
        if (isSingleEvent) {
            // Single-event mode prepares the bridge as a side effect before hiding the switch.
            eventConfigBridge.prepare()
            return false
        }
        return true
    }
}
