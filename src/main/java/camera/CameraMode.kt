package camera

import android.hardware.Camera

/** Which camera the selfie screen uses: the front (selfie) camera or the back camera. */
sealed class CameraMode(
    /** The camera's facing, a Camera.CameraInfo.CAMERA_FACING_* value. */
    @JvmField val lensPosition: Int,
) {
    object Front : CameraMode(Camera.CameraInfo.CAMERA_FACING_FRONT)

    object Back : CameraMode(Camera.CameraInfo.CAMERA_FACING_BACK)
}
