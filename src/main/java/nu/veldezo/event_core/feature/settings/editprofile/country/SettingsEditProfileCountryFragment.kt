package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import app.observer.ScreenStateObserver
import app.click.ClickHandler2
import app.clicks.ClickDispatcher
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import app.observers.ClickRouter
import app.clicks.ObserverDispatcher as ClicksObserverDispatcher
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

/** The country (nationality) of the profile, picked from a menu; required before it is saved. */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    /** The lazy itself, as app/observers/ClickRouter kind 18 reads it. */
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
        binding.back.setOnClickListener(ClickRouter(this, 18))
        binding.countryText.setOnClickListener(ClickHandler2(this, 10))
        binding.saveButton.setOnClickListener(ClickDispatcher(this, 11))
        binding.loader.indeterminateTintList = ColorStatusTints.loaderTint()

        // No country yet shows none.
        val showCountry = ChangeObserver(this, 21)
        viewModel.country.observe(viewLifecycleOwner) { if (it != null) showCountry.onChanged(it) }
        viewModel.countryError.observe(viewLifecycleOwner, ClicksObserverDispatcher(this, 24))
        viewModel.onSaving.observe(viewLifecycleOwner, ScreenStateObserver(this, 20))
        viewModel.onSaved.observe(viewLifecycleOwner, ObserverDispatcher(this, 24))
    }
}
