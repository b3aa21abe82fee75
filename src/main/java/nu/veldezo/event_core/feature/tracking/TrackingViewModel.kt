package nu.veldezo.event_core.feature.tracking

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsData
import analytics.AnalyticsEvent

import base.BaseViewModel

import config.FeatureConfig

import controller.TrackingController

import extensions.combinePair
import ext.unwrap
import extensions.combineTriple
import extensions.toLocation

import java.time.Duration
import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import liveevent.LiveEvent
import events.SingleLiveEvent

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import animation.MarkerAnimation

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature

import app.prefs.PreferenceStore.defaultPreferences

import app.following.LiveTrackingAnalytics
import app.following.TrackingScreenLogger

import repository.GpsLiveTrackingRepository
import repository.LivePassingRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository

import settings.RaceSettings

import trackingdata.AskGPSTrackingTermsAccepted
import trackingdata.PoiState
import observers.TrackingData as RaceData
import trackingdata.TrackingArgs
import observers.AnimateMarkerCoroutine
import observers.CountDownToRaceStartCoroutine
import observers.PollPassingsCoroutine
import observers.RetrieveFollowingCoroutine
import observers.RetrievePassingsCoroutine
import observers.RetrievePoisCoroutine
import observers.RetrieveRacesCoroutine
import observers.SendStartPassingCoroutine
import observers.TrackingState

import ext.mirror as asState
import ext.debounce as debounceState
import ext.putTypedValue as put

@HiltViewModel
class TrackingViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val livePassingRepository: LivePassingRepository,
    val trackingController: TrackingController,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    @JvmField @LiveTrackingAnalytics val analytics: TrackingScreenLogger,
) : BaseViewModel() {

    /** The 250 m circle around the start loop on the map, kept so the next update can remove it. */
    @JvmField
    var startCircle: Circle? = null

    /** The passings poll started by StartPollingAction; once set, polling is not started again. */
    var pollingJob: Job? = null

    /**
     * A missing argument falls back to -1, which setRaceId ignores; an argument present but null
     * throws instead.
     */
    private val args = TrackingArgs(
        participantId = if (handle.contains("participantId")) {
            handle.get<Long>("participantId")
                ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        } else {
            -1L
        },
        raceId = if (handle.contains("raceId")) {
            handle.get<Long>("raceId")
                ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        } else {
            -1L
        },
    )

    private val profileState = profileRepository.getProfileState()

    /** Posted once per race id (see init): delivered once, so the intro opens only on that visit. */
    val introShown = SingleLiveEvent<Boolean?>()
    val introShownState = introShown.asState()

    val selectedRaceId = MutableLiveData<Long?>()
    val selectedRaceIdState = selectedRaceId.distinctUntilChanged()
    val raceIdChanges = MediatorLiveData<Long?>().apply {
        addSource(selectedRaceId) { postValue(it) }
    }
    val shownRaceId = MutableLiveData<Long>()

    /**
     * Each new id clears the selected POI and starts loading races without waiting, so the
     * returned LiveData may stay empty until that load fills the cache.
     */
    @JvmField
    val race = shownRaceId.switchMap { id ->
        selectPoi(null)
        viewModelScope.launch {
            raceRepository.loadRacesIfNeeded(id)
        }
        raceRepository.getRace(id)
    }.distinctUntilChanged()
    val raceName = race.map { it?.name }

    val gpsSubscriptions = mutableListOf<Any>()

    /** The races of the selected event, as last loaded; the tracking map picks its race from them. */
    val races = raceRepository.races()

    /** The POI markers on the map, removed and redrawn on each POI update. */
    @JvmField
    val poiMarkers = mutableListOf<Marker>()

    /**
     * The followed participant the map follows (its pager page), or null; locate-me and a shown
     * POI clear it.
     */
    val selectedItem = MutableLiveData<Participant?>()

    /** Whether the participant pager is shown; the marker toggle switches it and a map tap hides it. */
    @JvmField
    val showMarkers = MutableLiveData<Boolean>()

    val selectedPoi = MutableLiveData<Poi?>()
    val followingEnabled = MutableLiveData<Boolean?>(false)

    /**
     * The POI cache is looked up by the selected id together with the last viewed race from
     * RaceSettings; a missing cache gives an empty list.
     */
    val pois = shownRaceId.switchMap { raceId ->
        raceRepository.poiDao.getPOIsCache(raceId, RaceSettings.getLastViewedRace())
            .map { poiCache -> poiCache?.poi ?: emptyList() }
    }

    val raceLoops = race.map { race ->
        race?.timingLoops.orEmpty()
            .filter { !it.isFinishLoop }
            .map { Poi(it.name, it.type.icon, "", it.latitude, it.longitude) }
    }

    val poiList = combinePair(pois, raceLoops).map { pair ->
        // Timing loops first, then the race POIs
        buildList<Poi> {
            addAll(pair.second.orEmpty())
            addAll(pair.first.orEmpty())
        }
    }

    val poiState = combineTriple(followingEnabled, poiList, selectedPoi).map { (followingEnabled, poiList, selectedPoi) ->
        PoiState(
            followingEnabled ?: false,
            poiList.orEmpty(),
            selectedPoi,
        )
    }.distinctUntilChanged()

    val participantPois = shownRaceId.distinctUntilChanged().switchMap { id ->
        participantsRepository.participantDao.participantPois(id)
    }.distinctUntilChanged()
    /**
     * True while the participant has no POIs. It is debounced for 1000 ms so a short empty
     * emission between loads does not flip the state.
     */
    val loadingState = participantPois.map { it.isEmpty() }.debounceState(viewModelScope, 1000L)

    val liveRaceState = raceRepository.getLiveRaceState().distinctUntilChanged()

    val livePassings = shownRaceId.switchMap { id ->
        livePassingRepository.livePassingDao.getCurrentLivePassing(id).distinctUntilChanged()
    }

    val markerCache = mutableMapOf<Any, Any>()
    private val raceSource = combinePair(race, livePassings).map {
        RaceData(
            it.first?.coursePath().orEmpty(),
            it.first?.timingLoops.orEmpty(),
            it.second.orEmpty(),
        )
    }.debounceState(viewModelScope, 300L)

    val raceDataFlow = raceSource.asFlow()

    val locationState = MutableLiveData<Location?>()

    val events = LiveEvent<AskGPSTrackingTermsAccepted>()
    val eventsFlow = events

    val gpsEnabled = gpsLiveTrackingRepository.gpsTrackingDao
        .isFlowActive()
        .map { it != null }

    val gpsTrackingApplies = combinePair(profileState, race)
        .map { (profile, race) -> hasGPSTracking(profile, race) }

    /**
     * Distance in meters from the current location to the first timing loop. It is null unless GPS
     * tracking applies and both a loop and a location exist.
     */
    val startLoopDistance = combineTriple(gpsTrackingApplies, race, locationState).map { (hasGpsTracking, race, location) ->
        val firstLoop = race?.timingLoops?.firstOrNull()

        if (hasGpsTracking == true && firstLoop != null && location != null) {
            location.distanceTo(firstLoop.coordinates.toLocation()).toDouble()
        } else {
            null
        }
    }

    /**
     * While GPS tracking applies to this profile and race and GPS is not yet active, this emits
     * the time left until the race start once per second, ending with zero (see
     * [countDownToRaceStart]). Otherwise it is an empty source, so trackingInfo shows
     * Duration.ZERO.
     */
    val raceStartCountdown = combineTriple(gpsTrackingApplies, race, gpsEnabled).switchMap { (isRunning, race, isTracking) ->
        if (isRunning == true && race != null && isTracking != true) {
            countDownToRaceStart(race)
        } else {
            MutableLiveData<Duration>()
        }
    }

    /**
     * canFollow and followState split the running case on gpsEnabled, so at most one of them is
     * true.
     */
    val canFollow = combinePair(gpsTrackingApplies, gpsEnabled).map { (isRunning, isTracking) ->
        isRunning == true && isTracking != true
    }

    val trackingInfo = combineTriple(startLoopDistance, canFollow, raceStartCountdown).map { (distance, showFollow, duration) ->
        TrackingState(
            distance,
            showFollow ?: false,
            duration ?: Duration.ZERO,
        )
    }

    val followState = combinePair(gpsTrackingApplies, gpsEnabled).map { (isRunning, isTracking) ->
        isRunning == true && isTracking == true
    }

    /** True while one's own GPS tracking runs in this race; the stop button asks to confirm then. */
    @JvmField
    val isTracking: LiveData<Boolean> = followState

    /**
     * Only set when the first timing loop is the start loop. hasGPSTracking accepts a start loop
     * at any position, so this can be null even when tracking applies.
     */
    val startLocation = combineTriple(profileState, race, gpsEnabled).map { (p, r, g) ->
        if (g != true && hasGPSTracking(p, r) && r != null) {
            r.timingLoops?.firstOrNull()?.takeIf { it.isStartLoop }?.coordinates
        } else {
            null
        }
    }

    init {
        // Show the tracking intro once for every race id stored in the preferences
        val storedIds = defaultPreferences.getString("tracking_intro_shown", null)
        // An empty string means no ids; entries that do not parse become -1.
        val savedRaceIds = if (storedIds != null) {
            if (storedIds.isEmpty()) {
                emptyList()
            } else {
                storedIds.split(";").map { it.toLongOrNull() ?: -1L }
            }
        } else {
            emptyList()
        }
        val visitedRaceIds = savedRaceIds.toMutableList()

        // The race opened with an id is stored first, so the check below is for that race.
        setRaceId(args.raceId)
        val lastViewedRace = RaceSettings.getLastViewedRace()

        // The race id is stored before the intro is posted, so the intro shows only on the first
        // visit of each race.
        if (!visitedRaceIds.contains(lastViewedRace)) {
            visitedRaceIds += RaceSettings.getLastViewedRace()
            val editor = defaultPreferences.edit()
            editor.put("tracking_intro_shown" to visitedRaceIds.joinToString(";"))
            editor.apply()

            introShown.postValue(true)
        }
    }

    fun followVisible() {
        analytics.tracker.track(AnalyticsEvent("live_tracking_click_following", AnalyticsData.Click()))
    }

    fun setRaceId(raceId: Long) {
        // Skips the -1 default. postValue is asynchronous, so shownRaceId.value is not
        // updated on return.
        if (raceId > -1) {
            val editor = defaultPreferences.edit()
            editor.put("last_viewed_race" to raceId)
            editor.apply()

            shownRaceId.postValue(raceId)
        }
    }

    fun requestGpsStart(skipPicture: Boolean) {
        analytics.tracker.track(AnalyticsEvent("live_tracking_click_gps_start", AnalyticsData.Click()))
        viewModelScope.launch {
            // Each missing piece (profile, participant, race, first timing loop) ends silently
            // without posting the event.
            val profile = profileRepository.getProfileNow() ?: return@launch
            val participant = profile.participant ?: return@launch
            // With no selection, -1 is used as the lookup key.
            val participantId = shownRaceId.value ?: -1L
            val race = raceRepository.raceDao.getRaceNow(participantId) ?: return@launch
            val finishLoop = race.timingLoops.firstOrNull() ?: return@launch

            events.postValue(
                AskGPSTrackingTermsAccepted(
                    participant,
                    race,
                    finishLoop,
                    skipPicture,
                ),
            )
        }
    }

    fun setPois(poisReady: Long?) {
        trackingController.savePois = poisReady
        // Null also cancels any pending POI callback and drops it from the controller.
        if (poisReady == null) {
            trackingController.setPOIsCallback?.cancel()
            trackingController.setPOIsCallback = null
        }
        if (poisReady != selectedRaceIdState.value) {
            // -1 means no selection and is posted as null. For example, setPois(-1) with a current
            // value of 5 posts null.
            selectedRaceId.postValue(if (poisReady != null && poisReady == -1L) null else poisReady)
        }
    }

    fun selectPoi(poi: Poi?) {
        this.selectedPoi.postValue(poi)
    }

    /** The following button was tapped: logged like [followVisible]. */
    fun onFavoritesClick() = followVisible()

    /** Stores the race picked from the races list as the last viewed one and shows it. */
    fun saveLastViewedRace(raceId: Long) = setRaceId(raceId)

    /** Sets the participant the map follows; null stops following. */
    fun setSelectedItem(participant: Participant?) {
        selectedItem.value = participant
    }

    /** [setSelectedItem] under the name the map observer calls. */
    fun select(participant: Participant?) = setSelectedItem(participant)

    /** The time left until the start of [race], once per second, ending with zero. */
    fun countDownToRaceStart(race: Race): LiveData<Duration> = liveData(Dispatchers.Default) {
        CountDownToRaceStartCoroutine(race).run(this)
    }

    /** Loads the races of the selected event with their routes and timing loops. */
    fun retrieveRaces() {
        viewModelScope.launch { RetrieveRacesCoroutine(this@TrackingViewModel).run() }
    }

    /**
     * Loads the POIs of [raceId]; a load still pending for an earlier race is cancelled (as
     * [setPois] with null does).
     */
    fun retrievePois(raceId: Long) {
        trackingController.setPOIsCallback?.cancel()
        trackingController.savePois = raceId
        trackingController.setPOIsCallback = viewModelScope.launch {
            RetrievePoisCoroutine(this@TrackingViewModel, raceId).run()
        }
    }

    /** Loads the last passings of the followed participants once. */
    fun retrievePassings() {
        viewModelScope.launch { RetrievePassingsCoroutine(this@TrackingViewModel).run() }
    }

    /** Loads the followed participants of the selected event. */
    fun retrieveFollowing() {
        viewModelScope.launch { RetrieveFollowingCoroutine(this@TrackingViewModel).run() }
    }

    /** Polls the passings every minute until this view model is cleared; see [PollPassingsCoroutine]. */
    suspend fun pollPassings() = PollPassingsCoroutine(this).run()

    /** Sends the start passing of [data]'s participant; see [SendStartPassingCoroutine]. */
    fun sendStartPassing(
        data: AskGPSTrackingTermsAccepted,
        passingTime: ZonedDateTime,
        reset: Boolean,
        onSuccess: () -> Unit,
        onConflict: () -> Unit,
    ) {
        viewModelScope.launch {
            SendStartPassingCoroutine(this@TrackingViewModel, data, passingTime, reset, onSuccess, onConflict).run()
        }
    }

    /**
     * Starts one's own GPS tracking: sends the start passing now (with [reset] to start again)
     * and, once accepted, marks the participant as tracked, which starts the GPS service. A
     * conflict (started before) goes to [onConflict].
     */
    fun startTracking(data: AskGPSTrackingTermsAccepted, reset: Boolean, onConflict: () -> Unit) {
        sendStartPassing(data, ZonedDateTime.now(), reset, {
            gpsLiveTrackingRepository.gpsTrackingDao.setFlowActive(data.participant.id)
        }, onConflict)
    }

    /**
     * Stops one's own GPS tracking: the GPS service stops, and the stop passing of the tracked
     * participant is sent.
     */
    fun stopTracking() {
        val participantId = gpsLiveTrackingRepository.gpsTrackingDao.isFlowActive().value ?: return
        gpsLiveTrackingRepository.gpsTrackingDao.setFlowActive(null)
        viewModelScope.launch {
            participantsRepository.stopPassingRequest(participantId, mapOf("passing_time" to ZonedDateTime.now())).unwrap()
        }
    }

    /** Moves a participant's marker; see [AnimateMarkerCoroutine]. */
    fun animateMarker(animation: MarkerAnimation) = AnimateMarkerCoroutine(this, animation).run()

    /**
     * All conditions must hold: feature enabled, the profile's participant in this race, race not
     * over, and at least one start loop.
     */
    private fun hasGPSTracking(profile: Profile?, race: Race?): Boolean {
        return FeatureConfig.isEnabled(Feature.GPS_TRACKING) &&
            profile != null &&
            race != null &&
            profile.participant?.raceId == race.id &&
            race.state != RaceState.AFTER &&
            race.timingLoops.any { it.isStartLoop }
    }
}
