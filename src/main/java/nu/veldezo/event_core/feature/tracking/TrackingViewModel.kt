package nu.veldezo.event_core.feature.tracking

import android.location.Location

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
import extensions.combineTriple
import extensions.toLocation

import java.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import liveevent.LiveEvent

import navigation.Navigator

import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature

import preferences.defaultPreferences

import reporting.AnalyticsReporter

import repository.GpsLiveTrackingRepository
import repository.LivePassingRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository

import settings.RaceSettings

import trackingdata.AskGPSTrackingTermsAccepted
import trackingdata.PoiState
import trackingdata.RaceData
import trackingdata.TrackingArgs
import observers.TrackingState

import util.asState
import util.debounceState
import util.put

class TrackingViewModel(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val raceRepository: RaceRepository,
    private val livePassingRepository: LivePassingRepository,
    private val trackingController: TrackingController,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val analytics: AnalyticsReporter,
) : BaseViewModel() {

    var navigator: Navigator? = null
    var mapController: Job? = null

    /**
     * A missing argument falls back to -1, which setRaceId ignores; an argument present but null
     * throws instead.
     */
    private val trackingKey = TrackingArgs(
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

    val introShown = MutableLiveData<Boolean?>()
    val introShownState = introShown.asState()

    val selectedRaceId = MutableLiveData<Long?>()
    val selectedRaceIdState = selectedRaceId.distinctUntilChanged()
    val raceIdChanges = MediatorLiveData<Long?>().apply {
        addSource(selectedRaceId) { postValue(it) }
    }
    val selectedParticipantId = MutableLiveData<Long>()

    /**
     * Each new id clears the selected POI and starts loading races without waiting, so the
     * returned LiveData may stay empty until that load fills the cache.
     */
    val race = selectedParticipantId.switchMap { id ->
        selectPoi(null)
        viewModelScope.launch {
            raceRepository.loadRacesIfNeeded(id)
        }
        raceRepository.getRace(id)
    }.distinctUntilChanged()
    val raceName = race.map { it?.name }

    val gpsSubscriptions = mutableListOf<Any>()

    val selectedPoi = MutableLiveData<Poi?>()
    val followingEnabled = MutableLiveData<Boolean?>(false)

    /**
     * The POI cache is looked up by the selected id together with the last viewed race from
     * RaceSettings; a missing cache gives an empty list.
     */
    val pois = selectedParticipantId.switchMap { raceId ->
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

    val trackingState = combineTriple(followingEnabled, poiList, selectedPoi).map { (followingEnabled, poiList, selectedPoi) ->
        PoiState(
            followingEnabled ?: false,
            poiList.orEmpty(),
            selectedPoi,
        )
    }.distinctUntilChanged()

    val participantPois = selectedParticipantId.distinctUntilChanged().switchMap { id ->
        participantsRepository.participantDao.participantPois(id)
    }.distinctUntilChanged()
    /**
     * True while the participant has no POIs. It is debounced for 1000 ms so a short empty
     * emission between loads does not flip the state.
     */
    val loadingState = participantPois.map { it.isEmpty() }.debounceState(viewModelScope, 1000L)

    val liveRaceState = raceRepository.getLiveRaceState().distinctUntilChanged()

    val livePassings = selectedParticipantId.switchMap { id ->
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

    val pagingFlow = raceSource.asFlow()

    val locationState = MutableLiveData<Location?>()

    val events = LiveEvent<AskGPSTrackingTermsAccepted>(3)
    val eventsFlow = events

    val gpsEnabled = gpsLiveTrackingRepository.gpsTrackingDao
        .isFlowActive()
        .map { it != null }

    val profileRace = combinePair(profileState, race)
        .map { (profile, race) -> hasGPSTracking(profile, race) }

    /**
     * Distance in meters from the current location to the first timing loop. It is null unless GPS
     * tracking applies and both a loop and a location exist.
     */
    val loopState = combineTriple(profileRace, race, locationState).map { (hasGpsTracking, race, location) ->
        val firstLoop = race?.timingLoops?.firstOrNull()

        if (hasGpsTracking == true && firstLoop != null && location != null) {
            location.distanceTo(firstLoop.coordinates.toLocation()).toDouble()
        } else {
            null
        }
    }

    /**
     * While the race runs for this profile and GPS is not yet active, this emits the elapsed time
     * once per second, starting at zero. Any change of inputs starts a new ticker from zero.
     * Otherwise it is an empty source, so trackingInfo shows Duration.ZERO.
     */
    val introState = combineTriple(profileRace, race, gpsEnabled).switchMap { (isRunning, race, isTracking) ->
        when (isRunning == true && race != null && isTracking != true) {
            true -> liveData(Dispatchers.Default) {
                val start = System.currentTimeMillis()
                while (true) {
                    emit(Duration.ofMillis(System.currentTimeMillis() - start))
                    delay(1000L)
                }
            }
            false -> MutableLiveData<Duration>()
        }
    }

    /**
     * canFollow and followState split the running case on gpsEnabled, so at most one of them is
     * true.
     */
    val canFollow = combinePair(profileRace, gpsEnabled).map { (isRunning, isTracking) ->
        isRunning == true && isTracking != true
    }

    val trackingInfo = combineTriple(loopState, canFollow, introState).map { (distance, showFollow, duration) ->
        TrackingState(
            distance,
            showFollow ?: false,
            duration ?: Duration.ZERO,
        )
    }

    val followState = combinePair(profileRace, gpsEnabled).map { (isRunning, isTracking) ->
        isRunning == true && isTracking == true
    }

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

        setRaceId(trackingKey.raceId)
    }

    fun followVisible() {
        analytics.tracker.track(AnalyticsEvent("live_tracking_click_following", AnalyticsData.Click()))
    }

    fun setRaceId(raceId: Long) {
        // Skips the -1 default. postValue is asynchronous, so selectedParticipantId.value is not
        // updated on return.
        if (raceId > -1) {
            val editor = defaultPreferences.edit()
            editor.put("last_viewed_race" to raceId)
            editor.apply()

            selectedParticipantId.postValue(raceId)
        }
    }

    fun setDisableGPS(skipPicture: Boolean) {
        analytics.tracker.track(AnalyticsEvent("live_tracking_click_gps_start", AnalyticsData.Click()))
        viewModelScope.launch {
            // Each missing piece (profile, participant, race, first timing loop) ends silently
            // without posting the event.
            val profile = profileRepository.getProfileNow() ?: return@launch
            val participant = profile.participant ?: return@launch
            // With no selection, -1 is used as the lookup key.
            val participantId = selectedParticipantId.value ?: -1L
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
            trackingController.setPOIsCallback?.cancel(false)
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
