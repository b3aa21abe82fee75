/*
 * Shows a role picker whose three toggles act as one single-choice group, sending the chosen role
 * to a view model shared across the edit-profile navigation graph; Save asks that view model to
 * store it. The fragment then reacts to the view model's state. While loading, a spinner replaces
 * the Save button. A saved result closes the screen, and a non-null error message shows a toast.
 * All listeners and observers are registered in onViewCreated against the view lifecycle.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import nu.veldezo.event_core.data.model.ProfileRole
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.observe
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.MainObserver
import observers.SettingsObserver
import theme.ColorStatusTints

/**
 * Screen that lets the user select their role.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileRoleFragment :
    Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {

    val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)

    val navController by lazyNavController()

    // Scoped to the edit profile back stack entry
    val settingsViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    /** [settingsViewModel] under the name the Java listeners call (app/click/ClickHandler kind 16). */
    fun getViewModel(): SettingsEditProfileViewModel = settingsViewModel
    /**
     * Scoped to the activity, so currentEvent is the same instance other fragments of that
     * activity see.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fires each time the view is created, including on return to this screen from the back
        // stack.
        settingsViewModel.analytics.tracker.track(
            AnalyticsEvent(
                "role_selection_view",
                AnalyticsEventParams.ScreenParams()
            )
        )

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.saveButton.setOnClickListener {
            // The outcome comes back asynchronously through isLoading, roleSaved and errorMessage
            // below.
            settingsViewModel.save()
        }

        binding.loader.indeterminateTintList = ColorStatusTints.tintList()
        // All three toggles share one handler; the cast holds because each listener is attached to
        // a RoleToggle.
        binding.toggleContainer.participantToggle.setOnClickListener {
            selectRoleToggle(this@SettingsEditProfileRoleFragment, it as RoleToggle)
        }
        binding.toggleContainer.supporterToggle.setOnClickListener {
            selectRoleToggle(this@SettingsEditProfileRoleFragment, it as RoleToggle)
        }
        binding.toggleContainer.volunteerToggle.setOnClickListener {
            selectRoleToggle(this@SettingsEditProfileRoleFragment, it as RoleToggle)
        }

        settingsViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
            // Hiding Save while loading keeps it from being tapped again during a save in
            // progress.
            binding.saveButton.isVisible = !it
        }
        settingsViewModel.roleSaved.observe(viewLifecycleOwner) {
            // The emitted value is ignored; any emission closes the screen.
            navController.navigateUp()
        }
        observe(settingsViewModel.errorMessage, viewLifecycleOwner) {
            // Null messages are skipped, so clearing the error shows nothing.
            it?.let { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
        settingsViewModel.profile.observe(viewLifecycleOwner, SettingsObserver(this))
        mainViewModel.currentEvent.observe(viewLifecycleOwner, MainObserver(this))
    }

    companion object {
        // Unchecks every role toggle in the container and checks the given one
        private fun selectRoleToggle(
            fragment: SettingsEditProfileRoleFragment,
            toggle: RoleToggle
        ) {
            with(fragment.binding) {
                // Only direct children of the container root that are RoleToggle are cleared;
                // other views are left alone.
                for (i in 0 until toggleContainer.root.childCount) {
                    val child = toggleContainer.root.getChildAt(i)
                    if (child is RoleToggle) {
                        child.isChecked = false
                    }
                }
                // Checking after the clearing loop leaves exactly this toggle checked.
                toggle.isChecked = true
                // The view model keeps the role that Save stores.
                fragment.settingsViewModel.selectRole(
                    when (toggle) {
                        // Compares against the binding's own views; any toggle that is neither
                        // participant nor supporter falls to VOLUNTEER.
                        toggleContainer.participantToggle -> ProfileRole.PARTICIPANT
                        toggleContainer.supporterToggle -> ProfileRole.SUPPORTER
                        else -> ProfileRole.VOLUNTEER
                    },
                )
            }
        }
    }
}
