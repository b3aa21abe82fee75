package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import java.time.LocalDate
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ColorStatusTints
import kotlin.reflect.KProperty

/** The date of birth of the profile, picked in a date picker; required before it is saved. */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileDateOfBirthFragment :
    Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth) {

    val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.dateOfBirthText.setOnClickListener { showPicker() }
        binding.saveButton.setOnClickListener { viewModel.updateDateOfBirth() }
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // No date of birth shows as empty text.
        viewModel.dateOfBirthText.observe(viewLifecycleOwner) { binding.dateOfBirthText.setText(it.orEmpty()) }
        viewModel.dateOfBirthError.observe(viewLifecycleOwner) { binding.dateOfBirthInput.error = it?.let(::getString) }
        viewModel.onSaving.observe(viewLifecycleOwner) { saving ->
            binding.saveButton.isVisible = !saving
            binding.loader.isVisible = saving
        }
        viewModel.onSaved.observe(viewLifecycleOwner) { navController.navigateUp() }
    }

    /** The picker opens at the stored date of birth, else at today; no date after today. */
    private fun showPicker() {
        val date = viewModel.dateOfBirth.value ?: LocalDate.now()
        // The picker counts months from 0.
        val dialog = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            viewModel.dateOfBirth.value = LocalDate.of(year, month + 1, dayOfMonth)
        }, date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(SettingsEditProfileDateOfBirthFragment::binding)
    }
}
