package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.click.ClickHandler
import app.clicks.ObserverDispatcher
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
        binding.skipButton.setOnClickListener(ClickHandler(this, 6))

        // Texts, tint and the action of the state: open the location settings, ask for the
        // permission, or go on.
        viewModel.uiState.observe(viewLifecycleOwner, ObserverDispatcher(this, 14))
        profileSetupViewModel.loading.observe(viewLifecycleOwner) { binding.actionButton.isLoading = it }
    }

    companion object {
        /** The delegated properties of this class, in order: [binding]. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(ProfileSetupGpsFragment::binding)

        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
    }
}
