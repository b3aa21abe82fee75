package nu.veldezo.event_core.feature.country_list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import android.os.Bundle
import android.view.View
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentCountryListBinding

/**
 * The countries by continent: a back button and the continents, each listing its countries while
 * expanded (a tap on a continent expands or collapses it). A chosen country goes back as the
 * fragment result [REQUEST_KEY] ([RESULT_COUNTRY]: its code).
 */
@AndroidEntryPoint(Fragment::class)
class CountryListFragment : Hilt_CountryListFragment(R.layout.fragment_country_list) {

    val binding by viewBinding(FragmentCountryListBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: CountryListViewModel by viewModels()

    @JvmField
    val navController = lazyNavController()

    @JvmField
    val adapter = CountryListAdapter(
        onGroupClick = { group -> viewModel.toggle(group) },
        onCountryClick = { country -> onCountryClick(country) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener(ClickRouter(this, 0))
        viewModel.groups.observe(viewLifecycleOwner, DispatchingObserver(this, 0))
    }

    private fun onCountryClick(country: String) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_COUNTRY to country))
        navController.value.popBackStack()
    }

    companion object {
        const val REQUEST_KEY = "country_list"
        const val RESULT_COUNTRY = "country"
    }
}
