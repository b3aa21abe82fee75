package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import config.ColorStatusTints
import d.e_2
import dagger.hilt.android.AndroidEntryPoint
import ext.observeBoolean
import ext.viewBinding
import nav.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    private val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    val viewModel: ProfileViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController(this)

    /**
     * Both launchers are property initializers because registerForActivityResult must be called
     * before the fragment is created; registering later throws.
     */
    private val activityResultLauncher = registerForActivityResult(e_2()) {}
    private val requestPermissionLauncher = registerForActivityResult(e_2()) {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.loadingIndicator.indeterminateTintList = ColorStatusTints.primaryTintList()

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and a recreated view does not stack duplicate observers.
        viewModel.profileLoading.observe(viewLifecycleOwner) { }
        viewModel.showErrorEventLive.observe(viewLifecycleOwner) { }

        viewModel.showSuccessEventLive.observe(viewLifecycleOwner) { }

        viewModel.profileState.observe(viewLifecycleOwner) { }

        viewModel.hasEvents.observeBoolean(viewLifecycleOwner) { }
        viewModel.isLoading.observeBoolean(viewLifecycleOwner) { }
        viewModel.logoutTrigger.observeBoolean(viewLifecycleOwner) { }
        viewModel.showConnect.observeBoolean(viewLifecycleOwner) { }

        viewModel.isVisible.observeBoolean(viewLifecycleOwner) { }
        viewModel.isEnabled.observeBoolean(viewLifecycleOwner) { }

        viewModel.isConnected.observeBoolean(viewLifecycleOwner) { }
        viewModel.connectTrigger.observeBoolean(viewLifecycleOwner) { }
        viewModel.settingsTrigger.observeBoolean(viewLifecycleOwner) { }
    }
}
