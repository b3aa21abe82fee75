package util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.directions.FollowingEventId
import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant

/** Opens the detail sheet of the event [eventId]. */
fun NavController.openEventDetail(eventId: Long) = navigateTo(FollowingEventId(eventId))

/** Opens the detail sheet of the participant. */
fun NavController.openParticipantDetail(participant: Participant) = navigateTo(participant.toDirections())

/** True when the app may use the camera. */
fun Fragment.hasCameraPermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
