/*
 * Lets the user change their first and last name. The state lives in a
 * SettingsEditProfileViewModel scoped to the editProfile navigation graph. Typing copies each
 * field into that view model. Save copies both fields again and hands the click to ClickRouter.
 * LiveData from the view model then drives the loader, the field errors and the exit. Both the
 * back button and a finished save go through viewModel.back(), and only its backEvent makes the
 * fragment navigate.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import navigation.lazyNavController
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.observeDispatching
import ext.textChanges
import ext.viewBinding
import extensions.lazyFragmentDependency
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ColorStatusTints
import app.observers.ClickRouter

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileNameFragment : Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)
    /**
     * Scoped to the editProfile graph rather than to this fragment, so the password screen, which
     * asks for the same graph, gets the same instance and the same values.
     */
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    /**
     * Activity-scoped; used here only for its profile, which fills the two fields.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val fragmentDependency by lazyFragmentDependency()

    /** The navigation controller as the merged click listeners read it (the back button). */
    @JvmField val navControllerLazy = lazyNavController()

    /**
     * Runs on each view creation; a recreated view skips startEditing, so values and errors
     * already in the shared view model are kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A screen opened anew starts from the profile, without the errors of an earlier visit.
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener { viewModel.back() }
        // Keeps the view model in step with every edit, so it holds the typed names even before
        // Save is pressed.
        binding.firstName.editText.textChanges { viewModel.userFirstName = it }
        binding.lastName.editText.textChanges { viewModel.userLastName = it }
        // Reads both fields at click time, so the view model gets exactly the text on screen.
        binding.saveButton.setOnClickListener {
            viewModel.updateName(
                binding.firstName.text.toString(),
                binding.lastName.text.toString()
            )
        }
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // Observers
        viewModel.onSaving.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
            // Invisible rather than gone keeps the button's space, so the layout does not shift,
            // and an invisible button takes no second tap mid-save.
            binding.saveButton.isInvisible = it
        }
        viewModel.firstNameError.observe(viewLifecycleOwner) { binding.firstName.error = it }
        viewModel.lastNameError.observe(viewLifecycleOwner) { binding.lastName.error = it }
        // A finished save leaves by the same back() path as the back button.
        viewModel.onSaved.observeDispatching(viewLifecycleOwner) { viewModel.back() }
        viewModel.backEvent.observe(viewLifecycleOwner) { fragmentDependency.back() }
        // LiveData hands its latest value to each new observer, so every view creation refills
        // both fields from the profile; a null profile leaves them empty.
        mainViewModel.profile.observe(viewLifecycleOwner) {
            binding.firstName.text = it?.firstName ?: ""
            binding.lastName.text = it?.lastName ?: ""
        }
    }

    /** Save: the fields as typed, then the screen's checks (ClickRouter#21), which save once both pass. */
    private fun SettingsEditProfileViewModel.updateName(firstName: String, lastName: String) {
        // Set before the click is routed, so whatever ClickRouter starts reads the current text.
        userFirstName = firstName
        userLastName = lastName
        ClickRouter(this@SettingsEditProfileNameFragment, 21).onClick(binding.saveButton)
    }
}
