package nu.veldezo.event_core.feature.contact

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.listeners.RegisterActionClickListener
import app.listeners.ViewClickDispatcher
import app.ui.binding.SocialLinkBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import theme.ColorStatusTints

/**
 * The contact sheet of the selected event: a button for its contact page and a row for each of
 * its social links, with a loader until the information arrives.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ContactBottomSheetFragment : Hilt_ContactBottomSheetFragment(R.layout.fragment_contact_bottom_sheet) {

    val binding by viewBinding(FragmentContactBottomSheetBinding::bind)

    val viewModel: ContactViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loading.observe(viewLifecycleOwner) { loading -> binding.loader.isVisible = loading }
        viewModel.contactInfo.observe(viewLifecycleOwner) { info -> showContactInfo(info) }
    }

    private fun showContactInfo(info: ContactInfo) {
        binding.urlButton.isVisible = info.url != null
        binding.urlButton.setOnClickListener(ViewClickDispatcher(this, info, 2))
        binding.socialLinksLayout.removeAllViews()
        val links = info.socialLinks.orEmpty()
        links.forEachIndexed { index, link ->
            val row = SocialLinkBinding.inflate(layoutInflater, binding.socialLinksLayout)
            // A link without an icon shows the general one.
            row.image.setImageResource((link.icon ?: Icon.GENERAL_SOCIAL).imageRes)
            row.image.imageTintList = ColorStatusTints.tint()
            (row.name as TextView).text = link.title
            // The divider is hidden below the last link.
            row.status.isVisible = index != links.lastIndex
            row.root.setOnClickListener(RegisterActionClickListener(this, link, 1))
        }
    }
}
