package nu.veldezo.event_core.feature.sponsor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import app.observers.ObserverCallback
import links.SponsorLinks
import nu.veldezo.event_core.databinding.FragmentSponsorListBinding

/**
 * The sponsor sheet of the selected event: a loader, then the sponsors by category; a tap on a
 * sponsor opens its link.
 */
class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list) {

    val binding by viewBinding(FragmentSponsorListBinding::bind) {
        categoryRecycler.adapter = null
        adapter = null
    }

    val viewModel: SponsorListViewModel by viewModels()

    /** The categories; set in onViewCreated, before the sponsors are observed. */
    @JvmField
    var adapter: SponsorCategoryAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryAdapter = SponsorCategoryAdapter { sponsor -> SponsorLinks.open(this, sponsor.links) }
        adapter = categoryAdapter
        binding.categoryRecycler.adapter = categoryAdapter

        // The list is handed to the adapter first, then the loader goes.
        viewModel.sponsors.observe(viewLifecycleOwner, ObserverCallback(this, 0))
    }
}
