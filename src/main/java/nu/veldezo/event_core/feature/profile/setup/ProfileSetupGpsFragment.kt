package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.databinding.ProfileSetupGpsBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import theme.ColorStatusTints
import kotlin.reflect.KProperty

/**
 * The GPS page of the setup: turn location on, allow the location permission, then turn on GPS
 * tracking for the event; or skip.
 */
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment() {

    /** The delegate of [binding], as app/clicks/ObserverDispatcher kind 14 reads the binding. */
    @JvmField
    val viewBindingDelegate = viewBinding(ProfileSetupGpsBinding::bind)

    val binding by viewBindingDelegate

    val viewModel: ProfileSetupGpsViewModel by viewModels()

    /** Shared by the pages of the setup (scoped to the profileSetup graph). */
    val profileSetupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    private val pageNumber: Int by lazy { arguments?.getInt(EXTRA_PAGE_NUMBER) ?: -1 }

    val isLastPage: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false }

    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        viewModel.refresh(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // The user may have changed location or the permission in the system settings.
        viewModel.refresh(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.skipButton.setTextColor(ColorStatusTints.tintColor())
        binding.skipButton.setOnClickListener { profileSetupViewModel.connectOrSkip(isLastPage) }

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.title.text = String.format("%d. %s", pageNumber, getString(uiState.title))
            // One colour tints both the icon and its background.
            val tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), uiState.tint))
            binding.icon.imageTintList = tint
            binding.iconBackground.imageTintList = tint
            binding.message.setText(uiState.message)
            binding.actionButton.setText(uiState.buttonText)
        }
        binding.actionButton.setOnClickListener {
            when (viewModel.uiState.value?.status) {
                ProfileSetupGpsViewModel.GpsStatus.LocationDisabled ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                ProfileSetupGpsViewModel.GpsStatus.PermissionMissing ->
                    locationPermissionLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    )
                is ProfileSetupGpsViewModel.GpsStatus.Ready -> profileSetupViewModel.onGpsStepCompleted(isLastPage)
                null -> Unit
            }
        }
        profileSetupViewModel.loading.observe(viewLifecycleOwner) { binding.actionButton.isLoading = it }
    }

    companion object {
        /** The delegated properties of this class, in order: [binding]. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(ProfileSetupGpsFragment::binding)

        private const val EXTRA_PAGE_NUMBER = "extra_page_number"
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
    }
}
