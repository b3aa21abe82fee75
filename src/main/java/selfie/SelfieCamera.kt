package selfie

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import camera.CameraMode
import timber.log.Timber

/**
 * The camera of the selfie screen: shows the preview of the camera of a [CameraMode] in
 * [textureView] and takes pictures. Without a usable camera it shows nothing and a picture is null.
 */
@Suppress("DEPRECATION")
class SelfieCamera(private val textureView: TextureView) {
    private var camera: Camera? = null
    private var cameraInfo = Camera.CameraInfo()
    private var mode: CameraMode = CameraMode.Front

    /** true while a camera is open. */
    val isOpen: Boolean get() = camera != null

    fun start(mode: CameraMode) {
        this.mode = mode
        if (camera != null) return
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { id ->
            Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }.facing == mode.lensPosition
        } ?: 0.takeIf { Camera.getNumberOfCameras() > 0 } ?: return
        try {
            Camera.getCameraInfo(id, cameraInfo)
            val opened = Camera.open(id)
            camera = opened
            val texture = textureView.surfaceTexture
            if (texture != null) {
                startPreview(opened, texture)
            } else {
                textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                        camera?.let { startPreview(it, surface) }
                    }

                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
                }
            }
        } catch (e: RuntimeException) {
            Timber.e(e)
            stop()
        }
    }

    fun stop() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** Closes the current camera and opens the one of [mode]. */
    fun switchTo(mode: CameraMode) {
        stop()
        start(mode)
    }

    /**
     * Takes a picture and gives it upright (and mirrored for the front camera, as the preview
     * shows it) to [onResult] on the main thread; null when no camera is open or it failed.
     */
    fun takePicture(onResult: (Bitmap?) -> Unit) {
        val current = camera ?: return onResult(null)
        try {
            current.takePicture(null, null) { data, _ ->
                val bitmap = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                onResult(bitmap?.let { upright(it) })
            }
        } catch (e: RuntimeException) {
            Timber.e(e)
            onResult(null)
        }
    }

    private fun startPreview(camera: Camera, texture: SurfaceTexture) {
        try {
            camera.setPreviewTexture(texture)
            camera.setDisplayOrientation(if (isFront()) (360 - cameraInfo.orientation) % 360 else cameraInfo.orientation)
            camera.startPreview()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun isFront() = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

    private fun upright(bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postRotate(cameraInfo.orientation.toFloat())
            if (isFront()) postScale(-1f, 1f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
