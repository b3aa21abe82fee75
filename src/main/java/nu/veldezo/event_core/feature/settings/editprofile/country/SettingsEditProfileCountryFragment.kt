package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import com.mylaps.eventapp.granfondohincapieseries.R
import countries.Country
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.ColorStatusTints
import kotlin.reflect.KProperty

/** The country (nationality) of the profile, picked from a menu; required before it is saved. */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    /** The lazy itself, as app/observers2/ClickRouter kind 18 reads it. */
    @JvmField
    val navController = lazyNavController()

    fun getNavController(): NavController = navController.value

    /**
     * The countries of the menu, in its order (by name), as the view model lists them; a field, as
     * app/click/ClickHandler2 kind 10 reads it.
     */
    @JvmField
    val countries: List<Country> = Country.all()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) viewModel.startEditing()
        binding.back.setOnClickListener { navController.value.navigateUp() }
        binding.countryText.setOnClickListener { showCountries(it) }
        binding.saveButton.setOnClickListener { viewModel.updateCountry() }
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        viewModel.country.observe(viewLifecycleOwner) { binding.countryText.setText(it?.name.orEmpty()) }
        viewModel.countryError.observe(viewLifecycleOwner) { binding.countryInput.error = it?.let(::getString) }
        viewModel.onSaving.observe(viewLifecycleOwner) { saving ->
            binding.saveButton.isVisible = !saving
            binding.loader.isVisible = saving
        }
        viewModel.onSaved.observe(viewLifecycleOwner) { navController.value.navigateUp() }
    }

    /** The countries as a menu anchored to [anchor]; an item's id is its index in [countries]. */
    private fun showCountries(anchor: View) {
        val popupMenu = PopupMenu(requireContext(), anchor)
        countries.forEachIndexed { index, country -> popupMenu.menu.add(0, index, index, country.name) }
        popupMenu.setOnMenuItemClickListener { item ->
            viewModel.country.value = countries[item.itemId]
            true
        }
        popupMenu.show()
    }

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(SettingsEditProfileCountryFragment::binding)
    }
}
