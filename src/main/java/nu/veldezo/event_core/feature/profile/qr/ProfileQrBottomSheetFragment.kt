package nu.veldezo.event_core.feature.profile.qr

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.listeners.NavigationHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints

/**
 * The QR code of the profile's participant: a loader until the code is made, then the code with
 * the participant's name and start number. Share sends the participant to others; Scan opens the
 * scanner to follow someone else.
 */
class ProfileQrBottomSheetFragment : Hilt_ProfileQrBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)

    val viewModel: ProfileQrViewModel by viewModels()

    @JvmField val mainViewModelLazy = activityViewModels<MainViewModel>()
    val mainViewModel: MainViewModel by mainViewModelLazy

    /** Lazy, read as a field by FragmentClickListener #9. */
    @JvmField
    val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loader.indeterminateTintList = ColorStatusTints.indeterminateTint()
        binding.loader.isVisible = true
        binding.content.isVisible = false

        binding.shareButton.setOnClickListener { share() }
        binding.scanButton.setTextColor(ColorStatusTints.buttonTextColor())
        binding.scanButton.setOnClickListener {
            viewModel.analytics.sender.send(AnalyticsEvent("show_qr_click_scan_qr", AnalyticsEventParams.ScreenParams()))
            NavigationHelper.navigate(R.id.action_profileQrBottomSheetFragment_to_scanQrFragment, navController.value)
        }

        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            val participant = profile?.participant ?: return@observe
            binding.name.text = participant.name()
            binding.startNumber.text = participant.startNumber
            viewModel.showParticipant(participant)
        }

        // The loader stays until the code is there.
        viewModel.qrCode.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                binding.qrImage.setImageBitmap(bitmap)
                binding.loader.isVisible = false
                binding.content.isVisible = true
            }
        }
    }

    /** Shares the participant as text; nothing without a linked participant. */
    private fun share() {
        val participant: Participant = mainViewModel.profile.value?.participant ?: return
        viewModel.analytics.sender.send(
            AnalyticsEvent("show_qr_click_share_profile", AnalyticsEventParams.Participant(participant.id)),
        )
        val text = getString(
            R.string.profile_qr_share_text,
            participant.name(),
            participant.startNumber.orEmpty(),
            ColorStatusTints.descriptionArgument().orEmpty(),
        )
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(R.string.profile_qr_share)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
