/*
 * Shows a race result screen around a map that takes no input, and feeds the navigation argument
 * to ShareResultViewModel. onCreate hands the race id to the view model. onViewCreated sets tints,
 * click handlers and LiveData observers, then starts a coroutine on the view lifecycle that
 * prepares the map. The map is published in the map field only after it has loaded and been
 * configured, and the binding's cleanup lambda clears it again.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.clicks.ClickDispatcher
import app.observers.ClickRouter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.observeWith
import ext.viewBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import theme.ColorStatusTints

@AndroidEntryPoint(Fragment::class)
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    /**
     * The trailing lambda sets map back to null, dropping the GoogleMap reference that
     * loadMapAndShare stores.
     */
    val binding by viewBinding(FragmentShareResultBinding::bind) { this@ShareResultFragment.map = null }

    val viewModel: ShareResultViewModel by viewModels()
    val navController by lazy { findNavController() }
    private val navArgs: ShareResultFragmentArgs by navArgs()

    /**
     * Stays null until loadMapAndShare has finished both waits and the settings, so readers must
     * handle null.
     */
    @JvmField var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pass the argument on to the view model
        viewModel.raceIdInput.value = navArgs.raceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Buttons and tints
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.raceLoader.indeterminateTintList = ColorStatusTints.progressTint()
        binding.selfieButton.apply {
            iconTint = ColorStatusTints.buttonTint()
            setTextColor(ColorStatusTints.buttonTint())
        }

        // Share builds the result image from the loaded map; the selfie button asks the view model where to go.
        binding.shareButton.setOnClickListener(ClickRouter(this, 24))
        binding.selfieButton.setOnClickListener(ClickDispatcher(this, 16))
        // Each emitted Int is a navigation action id chosen in openSelfie.
        viewModel.event.observe(viewLifecycleOwner) { navController.navigate(it) }
        viewModel.shareEnabled.observe(viewLifecycleOwner) { binding.shareButton.isEnabled = it }
        viewModel.race.observe(viewLifecycleOwner) { binding.overlayImage.isVisible = it != null }

        // State
        viewModel.loading.observeWith(viewLifecycleOwner) { binding.raceLoadingOverlay.isVisible = it }
        viewModel.selfieEnabled.observeWith(viewLifecycleOwner) { binding.selfieButton.isVisible = it }

        // Prepare the map once it is ready
        viewLifecycleOwner.lifecycleScope.launch { loadMapAndShare() }
    }

    /**
     * Runs in the view lifecycle scope, so destroying the view cancels whichever wait is pending.
     */
    private suspend fun loadMapAndShare() {
        // Wait for the map, then for it to finish loading
        val mapFragment =
            binding.map.getFragment<SupportMapFragment>()
        val googleMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // The loaded callback fires after the map has finished rendering, so the share image is
        // not taken from a blank map.
        suspendCancellableCoroutine<Unit> { continuation ->
            googleMap.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // Adjust the map's UI settings
        googleMap.uiSettings.setAllGesturesEnabled(false)
        val uiSettings = googleMap.uiSettings
        // A RemoteException is rethrown as the Maps SDK's unchecked RuntimeRemoteException, which
        // ends the coroutine before map is set.
        try {
            uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Returning true consumes marker taps, so no info window opens and the camera does not
        // move.
        googleMap.setOnMarkerClickListener { true }
        googleMap.setOnMapClickListener { }

        // Assigned last so that a non-null map is always fully configured.
        this.map = googleMap
    }

}
