package nu.veldezo.event_core.feature.selfie

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.click.ClickHandler2
import app.data.TimetableData
import app.observer.ChangeObserver
import app.observer.FragmentClickListener
import app.observers.ObserverDispatcher
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import app.selfie.SelfieOverlayAdapter
import app.selfie.SelfieParticipantAdapter
import camera.CameraMode
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import selfie.SelfieCamera

/**
 * The selfie screen: a camera preview with front/back switch and capture. A taken photo replaces
 * the camera in a confirmation view (retake restarts the camera) where an overlay can be chosen,
 * the photo shared with another app or shared on the event's timeline.
 */
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    private val selfieBinding by viewBinding(FragmentSelfieBinding::bind)

    val viewModel: SelfieViewModel by viewModels()

    /** The same view model as [viewModel]. */
    val selfieViewModel: SelfieViewModel get() = viewModel

    private val navController by lazyNavController()

    @JvmField
    var cameraMode: CameraMode = CameraMode.Front

    private var selfieCamera: SelfieCamera? = null

    @JvmField
    val overlayAdapter = SelfieOverlayAdapter { overlay -> selectOverlay(overlay) }

    /** The overlays of the confirmation, shown for the selfie's participant. */
    @JvmField
    val participantAdapter = SelfieParticipantAdapter()

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted && view != null && viewModel.bitmap.value == null) startCamera()
    }

    fun getBinding(): FragmentSelfieBinding = selfieBinding

    fun getCamera(): SelfieCamera = checkNotNull(selfieCamera) { "The camera exists only while the view does" }

    /** The camera that takes the pictures: the same as [getCamera]. */
    fun getProcessor(): SelfieCamera = getCamera()

    /** Whether a picture can be taken now: the view exists and its camera is open. */
    fun isValid(): Boolean = selfieCamera?.isOpen == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        selfieCamera = SelfieCamera(binding.cameraView)

        binding.close.setOnClickListener { navController.popBackStack() }
        binding.captureButton.setOnClickListener(FragmentClickListener(this, 13))
        binding.switchButton.setOnClickListener(ClickHandler(this, 12))
        binding.overlayRecycler.adapter = overlayAdapter
        binding.confirmationContainer.overlayRecycler.adapter = participantAdapter
        binding.confirmationContainer.retakeButton.setOnClickListener { viewModel.clearImage() }
        binding.confirmationContainer.shareButton.setOnClickListener { viewModel.share() }
        binding.confirmationContainer.shareOnTimelineButton.setOnClickListener(ClickRouter(this, 16))

        // A photo replaces the camera with the confirmation; no photo (again) shows the camera.
        viewModel.bitmap.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))
        viewModel.loading.observe(viewLifecycleOwner, ChangeObserver(this, 20))
        viewModel.overlays.map { TimetableData(it.first, it.second) }.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 22))
        // The saved photo is shared with an app of the user's choice.
        viewModel.savedUri.observe(viewLifecycleOwner, FragmentObserver(this, 12))
        // The photo to put on the timeline is uploaded.
        viewModel.imageUri.observe(viewLifecycleOwner, DispatchingObserver(this, 19))
        viewModel.uploaded.observe(viewLifecycleOwner) { navController.popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.bitmap.value == null) startCamera()
    }

    override fun onPause() {
        stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        stopCamera()
        selfieCamera = null
        super.onDestroyView()
    }

    /** Opens the camera of [cameraMode], asking for the camera permission first when needed. */
    fun startCamera() {
        val camera = selfieCamera ?: return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermission.launch(Manifest.permission.CAMERA)
            return
        }
        camera.start(cameraMode)
    }

    fun stopCamera() {
        selfieCamera?.stop()
    }

    /** Takes a photo (with the loading overlay shown meanwhile) that the view model then holds. */
    fun onCaptureClick() = ClickHandler2(this, 8).onClick(null)

    /**
     * The photo just taken (null when taking it failed): the loading overlay goes and the view
     * model holds the photo. Nothing happens once the view is gone.
     */
    fun onPictureTaken(bitmap: Bitmap?) {
        if (view == null) return
        getBinding().loadingOverlay.isVisible = false
        viewModel.currentImage = bitmap
        viewModel.bitmap.value = bitmap
    }

    private fun selectOverlay(overlay: nu.veldezo.event_core.data.model.SelfieOverlay?) {
        viewModel.selectedOverlay = overlay
        val overlayImage = getBinding().confirmationContainer.overlayImage
        if (overlay?.imageUrl == null) overlayImage.setImageDrawable(null) else overlayImage.load(overlay.imageUrl)
    }
}
