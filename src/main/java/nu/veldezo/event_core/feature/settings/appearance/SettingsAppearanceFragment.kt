/*
 * Lets the user pick the app's appearance from a list dialog and applies it. A pick writes the
 * entry's setting under "dark_mode_setting" in the default preferences, then sets it on the view
 * model's appearance, then recreates the activity. The row's title follows the view model's
 * LiveData. applyAppearance runs the same three steps for a value chosen outside the picker.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import config.EventConfig
import ext.showPickerDialog
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import app.prefs.PreferenceStore

class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)
    val viewModel: SettingsAppearanceViewModel by viewModels()

    val navigator by lazyNavController()

    /**
     * values() builds a new array on each call, so one copy is kept for the picker's items and for
     * the selectedItem lookup.
     */
    @JvmField val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            navigator.popBackStack()
        }

        binding.appearance.setIconTint(EventConfig.primaryColor())
        binding.appearance.setOnClickListener {
            showPickerDialog(
                title = R.string.settings_appearance_title,
                items = appearances,
                onItemSelected = {
                    PreferenceStore.defaultPreferences.edit {
                        // SettingsAppearanceViewModel reads this key when it is created and
                        // requires the stored int to equal some AppAppearance.setting.
                        putInt("dark_mode_setting", it.setting)
                    }

                    viewModel.appearance.value = it

                    requireActivity().recreate()
                },
                selectedItem = appearances.find { it == viewModel.appearance.value },
                displayAsList = true
            )
        }

        // appearanceLiveData is the same object as appearance, so a pick's assignment also
        // retitles the row with the chosen entry's title.
        viewModel.appearanceLiveData.observe(viewLifecycleOwner) {
            binding.appearance.setTitle(it.titleRes, R.drawable.ic_phone, tvActive = true)
        }
    }

    /**
     * Applies [appearance] as a pick in the picker does: stores it, shows it and recreates the
     * activity in it (the appearance popup menu, AppearanceMenuItemListener).
     */
    fun applyAppearance(appearance: AppAppearance) {
        // The preference is written before recreate(), so the stored value is already in place
        // when the activity is built again.
        PreferenceStore.defaultPreferences.edit {
            putInt("dark_mode_setting", appearance.setting)
        }
        viewModel.appearance.value = appearance
        requireActivity().recreate()
    }

}
