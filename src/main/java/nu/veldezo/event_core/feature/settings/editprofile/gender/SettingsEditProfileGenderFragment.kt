package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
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
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.genderText.setOnClickListener { showGenders(it) }
        binding.saveButton.setOnClickListener { viewModel.updateGender() }
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            binding.genderText.setText(gender?.let { getString(it.translatedName) })
        }
        viewModel.genderError.observe(viewLifecycleOwner) { binding.genderInput.error = it?.let(::getString) }
        viewModel.onSaving.observe(viewLifecycleOwner) { saving ->
            // The save button gives its place to the loader while saving.
            binding.saveButton.isVisible = !saving
            binding.loader.isVisible = saving
        }
        viewModel.onSaved.observe(viewLifecycleOwner) { navController.navigateUp() }
    }

    /** The genders as a menu anchored to [anchor]; an item's id is its index in [genders]. */
    private fun showGenders(anchor: View) {
        val popupMenu = PopupMenu(requireContext(), anchor)
        genders.forEachIndexed { index, gender -> popupMenu.menu.add(0, index, index, getString(gender.translatedName)) }
        popupMenu.setOnMenuItemClickListener { item ->
            viewModel.gender.value = genders[item.itemId]
            true
        }
        popupMenu.show()
    }
}
