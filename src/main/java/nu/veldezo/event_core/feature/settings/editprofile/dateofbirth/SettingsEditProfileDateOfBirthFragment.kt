/*
 * Lets the user pick and save the date of birth through the editProfile-scoped view model that the
 * other edit screens share. On a first creation it resets the edit state from the profile; it then
 * wires the back button, the date field and Save to click handlers. It observes the formatted
 * date, its error, the saving flag and the saved event. A recreated fragment skips the reset, so a
 * date picked but not yet saved survives a configuration change.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import app.observer.ScreenStateObserver
import app.observer.ChangeObserver
import app.observer.FragmentClickListener
import app.observers.ObserverDispatcher
import app.observers.ClickRouter
import app.race.sport.ClickHandler as SportClickHandler
import app.clicks.ObserverDispatcher as ClicksObserverDispatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ColorStatusTints

/** The date of birth of the profile, picked in a date picker; required before it is saved. */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileDateOfBirthFragment :
    Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth) {

    val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // startEditing copies every field from the current profile and clears all errors. Calling
        // it after a recreation would throw away the date that was picked.
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener(FragmentClickListener(this, 15))
        binding.dateOfBirthText.setOnClickListener(ClickRouter(this, 19))
        binding.saveButton.setOnClickListener(SportClickHandler(this, 20))
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // Observes the formatted text rather than the LocalDate, so the field receives the
        // localized medium date, or null while no date is set.
        viewModel.dateOfBirthText.observe(viewLifecycleOwner, ChangeObserver(this, 22))
        viewModel.dateOfBirthError.observe(viewLifecycleOwner, ClicksObserverDispatcher(this, 25))
        // The saving flag is true only while the save request runs and false again once it
        // returns, whether it succeeded or failed.
        viewModel.onSaving.observe(viewLifecycleOwner, ScreenStateObserver(this, 21))
        viewModel.onSaved.observe(viewLifecycleOwner, ObserverDispatcher(this, 25))
    }
}
