package pickers

import app.race.sport.ClickHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.mylaps.eventapp.granfondohincapieseries.R
import countries.Country
import nu.veldezo.event_core.databinding.FragmentCountryPickerBinding

/**
 * A country field: a tap on its input shows the countries in a menu (app/race/sport/ClickHandler
 * kind 3); the chosen one is shown in the input and held in [selectedCountry].
 */
class CountryPickerFragment : Fragment(R.layout.fragment_country_picker) {

    /** Set in onViewCreated. */
    lateinit var binding: FragmentCountryPickerBinding

    /** Every country, in the order of the menu. */
    @JvmField
    val countries: List<Country> = Country.all()

    @JvmField
    val selectedCountry = MutableLiveData<Country?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCountryPickerBinding.bind(view)
        binding.input.setOnClickListener(ClickHandler(this, 3))
        selectedCountry.value?.let { binding.input.setText(it.name) }
    }

    /** Takes [country] as the chosen one. */
    fun onCountrySelected(country: Country) {
        selectedCountry.value = country
        binding.input.setText(country.name)
    }
}
