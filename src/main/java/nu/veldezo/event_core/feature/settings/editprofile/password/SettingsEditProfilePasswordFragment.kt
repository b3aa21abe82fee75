/*
 * Lets the user change their password by entering the current one and a new one. It shares the
 * editProfile-scoped SettingsEditProfileViewModel with the name screen. Each keystroke is copied
 * into that view model. Save copies both fields once more and passes the click to ClickRouter. The
 * view model's LiveData shows the loader, puts errors on the two fields and signals the exit.
 * Leaving always runs viewModel.back() first and then the fragment's back on backEvent.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import navigation.lazyNavController
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.observeDispatching
import ext.textChanges
import ext.viewBinding
import extensions.lazyFragmentDependency
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ColorStatusTints
import app.observers.ClickRouter

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfilePasswordFragment : Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)
    /**
     * Same graph id as the name screen, so both screens read and write one view model.
     */
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val fragmentDependency by lazyFragmentDependency()

    /** The navigation controller as the merged click listeners read it (the back button). */
    @JvmField val navControllerLazy = lazyNavController()

    /**
     * Unlike the name screen, nothing fills these fields from a profile; they start from what the
     * view restores or from empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A screen opened anew starts from the profile, without the errors of an earlier visit.
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener { viewModel.back() }
        // Both password fields get the same status tint on their icons.
        binding.currentPassword.iconTint = ColorStatusTints.iconTint()
        binding.currentPassword.editText.textChanges { viewModel.userCurrentPassword = it }
        binding.newPassword.iconTint = ColorStatusTints.iconTint()
        binding.newPassword.editText.textChanges { viewModel.userNewPassword = it }
        // Reads both fields when clicked, so the view model holds exactly what is shown.
        binding.saveButton.setOnClickListener {
            viewModel.updatePassword(
                binding.currentPassword.text.toString(),
                binding.newPassword.text.toString()
            )
        }
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // Observers
        viewModel.onSaving.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
            // Hiding without collapsing keeps the layout still and blocks a second save while one
            // runs.
            binding.saveButton.isInvisible = it
        }
        // Each field shows its own error, so a bad current password and a bad new one are reported
        // apart.
        viewModel.currentPasswordError.observe(viewLifecycleOwner) { binding.currentPassword.error = it }
        viewModel.newPasswordError.observe(viewLifecycleOwner) { binding.newPassword.error = it }
        // Completion goes through back(), the same path as the back button.
        viewModel.onSaved.observeDispatching(viewLifecycleOwner) { viewModel.back() }
        viewModel.backEvent.observe(viewLifecycleOwner) { fragmentDependency.back() }
    }

    /** Save: the fields as typed, then the screen's checks (ClickRouter#22), which save once both pass. */
    private fun SettingsEditProfileViewModel.updatePassword(currentPassword: String, newPassword: String) {
        // Assigned before routing the click, so the routed action sees these values.
        userCurrentPassword = currentPassword
        userNewPassword = newPassword
        ClickRouter(this@SettingsEditProfilePasswordFragment, 22).onClick(binding.saveButton)
    }
}
