/*
 * Inflates the ranking info layout through the constructor and wires only the close button. It
 * does so once the view exists, because the binding reads the fragment's view and is used no
 * earlier than onViewCreated.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import app.click.ClickHandler2
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentRankingInfoBottomSheetBinding

/**
 * What live and official rankings are; the close button dismisses the sheet.
 */
class RankingInfoBottomSheetFragment : Hilt_RankingInfoBottomSheetFragment(R.layout.fragment_ranking_info_bottom_sheet) {

    val binding by viewBinding(FragmentRankingInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener(ClickHandler2(this, 6))
    }
}
