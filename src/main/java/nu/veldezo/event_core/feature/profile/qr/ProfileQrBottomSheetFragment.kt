package nu.veldezo.event_core.feature.profile.qr

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bindings.FragmentObserver
import app.observer.FragmentClickListener
import app.race.sport.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints

/**
 * The QR code of the profile's participant: a loader until the code is made, then the code with
 * the participant's name and start number. Share opens the participant's shareable result; Scan opens the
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

        binding.shareButton.setOnClickListener(ClickHandler(this, 11))
        binding.scanButton.setTextColor(ColorStatusTints.buttonTextColor())
        binding.scanButton.setOnClickListener(FragmentClickListener(this, 9))

        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            val participant = profile?.participant ?: return@observe
            binding.name.text = participant.name()
            binding.startNumber.text = participant.startNumber
            viewModel.showParticipant(participant)
        }

        // The loader stays until the code is there.
        viewModel.qrCode.observe(viewLifecycleOwner, FragmentObserver(this, 7))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
