/*
 * Reads a QR code from the camera and passes its text to ScanQrViewModel, whose `scanResult`
 * setter starts the participant lookup. Decoding starts in `onViewCreated` when camera permission
 * is already held. Otherwise the permission is requested first, and decoding starts only if it is
 * granted. The scanner is paused and resumed along with the fragment. The view model's loading
 * flag, status messages and found participant are observed with the view lifecycle, and a found
 * participant leads to navigation by its id.
 */
package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import androidx.navigation.NavController
import app.race.sport.ClickHandler
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.observeNotNull
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import theme.ColorStatusTints
import util.hasCameraPermission
import util.lazyNavController

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {
    val binding by viewBinding(FragmentScanQrBinding::bind)

    private val viewModel: ScanQrViewModel by viewModels()

    val navController: NavController by lazyNavController()

    /**
     * The Activity Result API requires registration before the fragment is started, so the
     * launcher is created as a property initializer rather than inside `onViewCreated`.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                // This is the same decoding hookup as the already-granted branch; each decoded
                // text is assigned to `scanResult`, which triggers the lookup.
                binding.scanner.decodeSingle { result -> viewModel.scanResult = result.text }
            } else {
                // When the permission is refused there is nothing to scan, so this screen is
                // removed from the back stack.
                parentFragmentManager.popBackStack()
            }
        }

    override fun onPause() {
        super.onPause()

        // The scanner is paused here and restarted in `onResume`, so it only runs while the
        // fragment is resumed.
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()

        binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!hasCameraPermission()) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            // Enable QR scanning
            binding.scanner.decodeSingle { result -> viewModel.scanResult = result.text }
        }

        binding.loadingIndicator.indeterminateTintList = ColorStatusTints.tintList()
        binding.back.setOnClickListener(ClickHandler(this, 14))

        // The loading flag shows the overlay while a scanned code is looked up.
        viewModel.loading.observe(viewLifecycleOwner, ScreenStateObserver(this, 15))
        // `messageRes` is a string resource id, so this `makeText` overload loads the text from
        // resources.
        viewModel.status.observe(viewLifecycleOwner) { messageRes ->
            Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
        }
        viewModel.participant.observeNotNull(viewLifecycleOwner) { participant ->

            // Navigate on success
            navController.navigate(
                ScanQrFragmentDirections.actionScanQr(participant.id)
            )
        }
    }
}
