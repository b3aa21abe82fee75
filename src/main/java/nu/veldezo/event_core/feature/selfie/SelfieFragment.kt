package nu.veldezo.event_core.feature.selfie

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.selfie.SelfieOverlayAdapter
import app.selfie.SelfieParticipantAdapter
import camera.CameraMode
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import files.UriReader
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import selfie.SelfieCamera
import kotlin.reflect.KProperty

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
        binding.captureButton.setOnClickListener { onCaptureClick() }
        binding.switchButton.setOnClickListener {
            cameraMode = if (cameraMode == CameraMode.Front) CameraMode.Back else CameraMode.Front
            getCamera().switchTo(cameraMode)
        }
        binding.overlayRecycler.adapter = overlayAdapter
        binding.confirmationContainer.overlayRecycler.adapter = participantAdapter
        binding.confirmationContainer.retakeButton.setOnClickListener { viewModel.clearImage() }
        binding.confirmationContainer.shareButton.setOnClickListener { viewModel.share() }
        binding.confirmationContainer.shareOnTimelineButton.setOnClickListener { viewModel.shareOnTimeline() }

        // A photo replaces the camera with the confirmation; no photo (again) shows the camera.
        viewModel.bitmap.observe(viewLifecycleOwner) { selfie ->
            if (selfie != null) {
                stopCamera()
                binding.confirmationContainer.previewImage.setImageBitmap(selfie)
                binding.confirmationContainer.root.isVisible = true
            } else {
                startCamera()
                binding.confirmationContainer.root.isVisible = false
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.loadingOverlay.isVisible = it }
        viewModel.overlays.observe(viewLifecycleOwner) { overlaysAndParticipant ->
            val overlays = overlaysAndParticipant.first
            overlayAdapter.items.clear()
            overlayAdapter.items.addAll(overlays.orEmpty())
            overlayAdapter.notifyDataSetChanged()
            binding.overlayRecycler.isVisible = !overlays.isNullOrEmpty()
        }
        // The saved photo is shared with an app of the user's choice.
        viewModel.savedUri.observe(viewLifecycleOwner) { uri -> shareWithApp(uri) }
        // The photo to put on the timeline is uploaded.
        viewModel.imageUri.observe(viewLifecycleOwner) { uri ->
            UriReader.readBytes(uri)?.let { viewModel.upload(it) }
        }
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
    fun onCaptureClick() {
        if (!isValid()) return
        viewModel.currentImage = null
        getBinding().loadingOverlay.isVisible = true
        getCamera().takePicture { bitmap -> onPictureTaken(bitmap) }
    }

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

    private fun shareWithApp(uri: Uri) {
        val chooser = ShareCompat.IntentBuilder(requireActivity())
            .setStream(uri)
            .setChooserTitle("Select app")
            .setType("image/*")
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(chooser)
    }

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(SelfieFragment::selfieBinding)
    }
}
