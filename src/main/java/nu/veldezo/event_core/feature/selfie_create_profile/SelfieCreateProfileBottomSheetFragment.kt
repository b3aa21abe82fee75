package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.observers.ObserverDispatcher
import app.observers.ClickRouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints

class SelfieCreateProfileBottomSheetFragment :
    Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navController by lazyNavController()

    /** The navigation controller as the merged click listeners read it (app/observers/ClickRouter kind 17). */
    @JvmField
    val navControllerLazy = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // layoutTransition comes from the layout; if it were null this line would throw. With
        // false, only the container animates its own changes, not the sheet around it.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.description.setLinkTextColor(ColorStatusTints.linkColor())

        binding.createProfileButton.apply {
            setTextColor(ColorStatusTints.buttonTextColor())
        }

        // The button leads to the profile, its text to what the profile still lacks.
        binding.createProfileButton.setOnClickListener(ClickRouter(this, 17))
        mainViewModel.profile.observe(viewLifecycleOwner, ObserverDispatcher(this, 22))

        // The event comes from the activity-scoped view model, so the sheet also closes when a
        // profile is created elsewhere.
        mainViewModel.createProfileEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                // Behaviour flag set before expanding the sheet
                skipCollapsed = true
                // The cast relies on the parent dialog being a BottomSheetDialog. The sheet opens
                // fully expanded rather than at its peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
