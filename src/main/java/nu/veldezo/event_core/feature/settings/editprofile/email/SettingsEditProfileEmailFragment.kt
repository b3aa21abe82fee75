/*
 * Edits the profile's e-mail address in the shared view model scoped to the editProfile graph.
 * EmailUpdateLambda forwards typing and a click dispatcher handles Save. The screen follows the
 * profile, the e-mail error, the saving flag and the saved event. The edit state is reset from the
 * profile only when the fragment is created without saved state.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import app.observer.ScreenStateObserver
import app.clicks.ClickDispatcher
import app.clicks.ObserverDispatcher
import app.observer.ChangeObserver
import app.observers.ClickRouter
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.settings.email.EmailUpdateLambda
import app.settings.email.ProfileObserver
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ColorStatusTints

/** The e-mail address of the profile: required and checked as an address before it is saved. */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileEmailFragment : Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    /**
     * navControllerLazy and navController below hold the same Lazy instance, so both names resolve
     * to a single NavController.
     */
    @JvmField
    val navControllerLazy = lazyNavController()

    /** The same lazy under the name app/observers/ClickRouter kind 20 reads. */
    @JvmField
    val navController = navControllerLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh start only: startEditing reloads the fields from the profile and clears the
        // errors, which would discard typed text after a recreation.
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener(ClickRouter(this, 20))
        binding.email.textChanges(EmailUpdateLambda(this))
        binding.saveButton.setOnClickListener(ClickDispatcher(this, 12))
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // ProfileObserver receives every profile emission, not just the one that startEditing
        // copied into the fields.
        viewModel.profile.observe(viewLifecycleOwner, ProfileObserver(this))
        viewModel.emailError.observe(viewLifecycleOwner, ChangeObserver(this, 23))
        viewModel.onSaving.observe(viewLifecycleOwner, ScreenStateObserver(this, 22))
        // A successful save sets onSaved, and the view model's own comment says the screen then
        // closes; a failed save sets errorMessage instead.
        viewModel.onSaved.observe(viewLifecycleOwner, ObserverDispatcher(this, 26))
    }
}
