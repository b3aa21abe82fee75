/*
 * Lets the user pick a gender from a menu built from Gender.values() and save it through the
 * shared editProfile-scoped view model. Click handlers take the back button, the gender field and
 * Save. Observers take the picked gender, its error, the saving flag and the saved event. The edit
 * state is reset from the profile on a first creation only, so a pick made before a configuration
 * change is kept.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import app.observer.ScreenStateObserver
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.observer.FragmentClickListener
import app.observers.ObserverDispatcher
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler as SportClickHandler
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender
import theme.ColorStatusTints

/** The gender of the profile, picked from a menu; required before it is saved. */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileGenderFragment : Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    val navController by lazyNavController()

    /** The genders of the menu, in its order. */
    @JvmField val genders: List<Gender> = Gender.values().toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // startEditing copies the profile's gender into the view model and clears every error
        // before the observers below attach.
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener(ClickHandler(this, 15))
        binding.genderText.setOnClickListener(SportClickHandler(this, 21))
        binding.saveButton.setOnClickListener(FragmentClickListener(this, 16))
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // No gender yet shows none.
        val showGender = FragmentObserver(this, 15)
        // Null is filtered out before showGender, so it only ever gets a real Gender. If the value
        // became null later, the field would keep showing the previous gender.
        viewModel.gender.observe(viewLifecycleOwner) { if (it != null) showGender.onChanged(it) }
        // The error is a string resource id, or null once startEditing has cleared it.
        viewModel.genderError.observe(viewLifecycleOwner, DispatchingObserver(this, 21))
        viewModel.onSaving.observe(viewLifecycleOwner, ObserverDispatcher(this, 26))
        // onSaved is set only when the server returned the saved profile; a failure sets
        // errorMessage instead, so this observer does not fire.
        viewModel.onSaved.observe(viewLifecycleOwner, ScreenStateObserver(this, 23))
    }
}
