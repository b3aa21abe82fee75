/*
 * Runs a started, unbound foreground service whose work lasts exactly as long as the service.
 * onCreate posts the ongoing notification, asks LocationTracker for updates and observes its last
 * location with no lifecycle. Each location becomes a GpsPassing posted on a main-thread coroutine
 * scope. onDestroy removes the observer, stops the updates and cancels the scope. The tracked
 * participant is read from the repository's DAO at each position, not taken from the start intent.
 */
package nu.veldezo.event_core.gps_tracking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.Observer
import api.GpsPassingApi
import app.location.LocationTracker
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.apiCall
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.GpsPassing
import repository.GpsLiveTrackingRepository

/**
 * One's own GPS tracking while a race runs: a foreground service that follows the device's
 * position (LocationTracker, every [LOCATION_INTERVAL_MILLIS]) and sends each position as a GPS
 * passing of the tracked participant. MainActivity starts it while GPS tracking is active and
 * stops it when that ends (app.main.GpsServiceObserver).
 */
@AndroidEntryPoint(Service::class)
class GpsTrackingService : Hilt_GpsTrackingService() {

    @Inject
    lateinit var gpsPassingApi: GpsPassingApi

    @Inject
    lateinit var gpsLiveTrackingRepository: GpsLiveTrackingRepository

    /**
     * SupervisorJob means a child that fails does not cancel the scope, so later positions are
     * still sent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The observer is kept in a field so onDestroy can remove this same instance. observeForever
     * has no lifecycle that would remove it.
     */
    private val locationObserver = Observer<Location> { location -> sendPassing(location) }

    override fun onCreate() {
        super.onCreate()
        // The notification goes up before location updates start, so the location work runs in a
        // foreground service from the beginning.
        startInForeground()
        LocationTracker.startLocationUpdates(this, LOCATION_INTERVAL_MILLIS)
        LocationTracker.lastLocationData.observeForever(locationObserver)
    }

    /**
     * If the system kills the service, it is not recreated; it runs again only when started anew.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    /**
     * Binding is not offered; returning null refuses it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The observer is removed first, so no late location triggers a send. The scope is
        // cancelled last, which also cancels posts still in flight.
        LocationTracker.lastLocationData.removeObserver(locationObserver)
        LocationTracker.stopLocationUpdates(this)
        scope.cancel()
        super.onDestroy()
    }

    /** Sends [location] as a passing of the tracked participant; nothing while none is tracked. */
    private fun sendPassing(location: Location) {
        // The DAO's LiveData value is read directly, without observing it. Whatever value is
        // current is used, and null skips this position.
        val participantId = gpsLiveTrackingRepository.gpsTrackingDao.isFlowActive().value ?: return
        // A fix without accuracy sends null, not 0; one with 8 m sends 8.0. The fix time, in epoch
        // milliseconds, becomes a zoned time in the device's current zone.
        val passing = GpsPassing(
            participantId = participantId,
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = if (location.hasAccuracy()) location.accuracy else null,
            time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(location.time), ZoneId.systemDefault()),
        )
        // A passing that fails to send is dropped; the next position follows shortly.
        scope.launch { apiCall { gpsPassingApi.postGpsPassing(passing) } }
    }

    private fun startInForeground() {
        // Notification channels exist only from API 26. On older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.gps_tracking_notification_channel),
                NotificationManager.IMPORTANCE_LOW,
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_tracking)
            .setContentTitle(getString(R.string.gps_tracking_notification_title))
            .setContentText(getString(R.string.gps_tracking_notification_text))
            .setOngoing(true)
            .build()
        // The location service type exists only from API 29. Older versions pass 0, and
        // ServiceCompat then starts without a type.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    }

    companion object {
        const val CHANNEL_ID = "gps_tracking"
        const val NOTIFICATION_ID = 9001
        /**
         * 10 s between updates, the same interval the tracking map asks for.
         */
        const val LOCATION_INTERVAL_MILLIS = 10_000L
    }
}
