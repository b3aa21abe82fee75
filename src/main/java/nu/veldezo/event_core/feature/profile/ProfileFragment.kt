package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import app.events.DialogClickDispatcher
import app.listeners.NavigationHelper
import auth.Session
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import state.ProfileState
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import theme.ColorStatusTints
import dagger.hilt.android.AndroidEntryPoint
import ext.observeBoolean
import ext.viewBinding
import nav.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    val viewModel: ProfileViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController(this)

    /**
     * Both launchers are property initializers because registerForActivityResult must be called
     * before the fragment is created; registering later throws.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Back from logging in or creating an account: load the profile of the session.
        viewModel.retrieveProfile(showLoading = true)
    }
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.retrieveProfile()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.loadingIndicator.indeterminateTintList = ColorStatusTints.primaryTintList()

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and a recreated view does not stack duplicate observers.
        viewModel.trackProfileView(Session.isLoggedIn())
        showProfile(viewModel.profileState.value)

        // The profile's own loading shows on the pull-to-refresh of the screens; the first load
        // shows here.
        viewModel.loading.observe(viewLifecycleOwner) { binding.loadingIndicator.isVisible = it }
        // profileLoading (a pull to refresh) shows on the child screens.
        viewModel.profileLoading.observe(viewLifecycleOwner) { }
        // The profile misses what the event (its registration) or the account asks: the banner
        // offers the profile setup; a complete profile hides it.
        viewModel.showErrorEventLive.observe(viewLifecycleOwner) { binding.setupBanner.isVisible = true }

        viewModel.showSuccessEventLive.observe(viewLifecycleOwner) { binding.setupBanner.isVisible = false }

        viewModel.profileState.observe(viewLifecycleOwner) { showProfile(it) }

        // Create account and log in open the account screens.
        viewModel.createAccountTrigger.observeBoolean(viewLifecycleOwner) { openAccount(register = true) }
        viewModel.loginRequested.observeBoolean(viewLifecycleOwner) { openAccount(register = false) }
        viewModel.isLoading.observeBoolean(viewLifecycleOwner) { }
        viewModel.logoutTrigger.observeBoolean(viewLifecycleOwner) { confirmLogout() }
        viewModel.showConnect.observeBoolean(viewLifecycleOwner) { }

        viewModel.isVisible.observeBoolean(viewLifecycleOwner) { }
        viewModel.isEnabled.observeBoolean(viewLifecycleOwner) { }

        viewModel.isConnected.observeBoolean(viewLifecycleOwner) { }
        viewModel.connectTrigger.observeBoolean(viewLifecycleOwner) {
            NavigationHelper.navigate(R.id.action_profile_to_profileStartNumberBottomSheetFragment, navController)
        }
        viewModel.settingsTrigger.observeBoolean(viewLifecycleOwner) {
            NavigationHelper.navigate(R.id.action_profile_to_settingsFragment, navController)
        }
        // The QR code of the linked participant.
        viewModel.qrCodeTrigger.observeBoolean(viewLifecycleOwner) {
            NavigationHelper.navigate(R.id.action_profile_to_profileQrBottomSheetFragment, navController)
        }

        binding.setupBanner.setOnClickListener {
            NavigationHelper.navigate(R.id.action_global_profileSetupFragment, navController)
        }
    }

    /**
     * Shows the screen for the profile: signed out the anonymous profile, signed in the profile in
     * the selected event, or the global profile without one. While the profile of a session is
     * still loading nothing is shown.
     */
    private fun showProfile(state: ProfileState?) {
        val screen: Fragment = when {
            state == null && Session.isLoggedIn() -> return
            state == null -> AnonymousProfileFragment()
            ColorStatusTints.hasEvent() -> EventProfileFragment()
            else -> GlobalProfileFragment()
        }
        val shown = childFragmentManager.findFragmentById(R.id.profileContainer)
        if (shown != null && shown::class == screen::class) return
        childFragmentManager.beginTransaction().replace(R.id.profileContainer, screen).commit()
    }

    /** The log-in or create-account screen of the account service. */
    private fun openAccount(register: Boolean) {
        val screen = if (register) nu.veldezo.sportid.register.RegisterActivity::class.java else nu.veldezo.sportid.login.LoginActivity::class.java
        activityResultLauncher.launch(android.content.Intent(requireContext(), screen))
    }

    /** Log out asks first; "yes" logs out (app/events/DialogClickDispatcher kind 3). */
    private fun confirmLogout() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.profile_logout_dialog_title)
            .setMessage(R.string.profile_logout_dialog_message)
            .setPositiveButton(R.string.general_yes, DialogClickDispatcher(this, 3))
            .setNegativeButton(R.string.general_no, null)
            .show()
    }
}
