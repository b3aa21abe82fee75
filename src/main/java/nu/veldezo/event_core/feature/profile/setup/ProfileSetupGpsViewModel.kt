package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The GPS page of the setup: what stands between the user and sharing their position during the
 * race. Location must be on, then the app needs the location permission; then GPS tracking can be
 * turned on.
 */
@HiltViewModel
class ProfileSetupGpsViewModel @Inject constructor() : BaseViewModel() {

    private val uiStateMutable = MutableLiveData<UiState>()

    val uiState: LiveData<UiState> = uiStateMutable

    /** Reads the device's location setting and the app's permission again. */
    fun refresh(context: Context) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val status = when {
            !LocationManagerCompat.isLocationEnabled(locationManager) -> GpsStatus.LocationDisabled
            !permitted -> GpsStatus.PermissionMissing
            else -> GpsStatus.Ready(permitted)
        }
        uiStateMutable.value = UiState.of(status)
    }

    /** What keeps GPS tracking from starting, or [Ready] when nothing does. */
    sealed class GpsStatus {
        object LocationDisabled : GpsStatus()
        object PermissionMissing : GpsStatus()
        data class Ready(val permissionGranted: Boolean) : GpsStatus()
    }

    /** The page's texts, tint and action for a [status]. */
    open class UiState(
        @JvmField val status: GpsStatus,
        @JvmField @StringRes val title: Int,
        @JvmField @StringRes val message: Int,
        @JvmField @StringRes val buttonText: Int,
        @JvmField @ColorRes val tint: Int,
    ) {
        /** A state of a page whose GPS step was skipped: the page offers no skip any more. */
        class Skipped(
            status: GpsStatus,
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes buttonText: Int,
            @ColorRes tint: Int,
        ) : UiState(status, title, message, buttonText, tint)

        companion object {
            fun of(status: GpsStatus): UiState = when (status) {
                GpsStatus.LocationDisabled -> UiState(
                    status,
                    R.string.profile_setup_gps_location_disabled_title,
                    R.string.profile_setup_gps_location_disabled_message,
                    R.string.profile_setup_gps_location_disabled_button,
                    R.color.gps_status_warning,
                )
                GpsStatus.PermissionMissing -> UiState(
                    status,
                    R.string.profile_setup_gps_permission_title,
                    R.string.profile_setup_gps_permission_message,
                    R.string.profile_setup_gps_permission_button,
                    R.color.gps_status_warning,
                )
                is GpsStatus.Ready -> UiState(
                    status,
                    R.string.profile_setup_gps_ready_title,
                    R.string.profile_setup_gps_ready_message,
                    R.string.profile_setup_gps_ready_button,
                    R.color.gps_status_ready,
                )
            }
        }
    }
}
