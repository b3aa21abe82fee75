/*
 * Shows the race program as a bottom sheet dialog. The view model supplies the race list as
 * LiveData and starts a refresh when it is created. The fragment records a screen view, builds a
 * race adapter tied to the view lifecycle, and hands each race list to a ChangeObserver of kind
 * 15. onCreateDialog sets up the sheet so that it skips its collapsed state.
 */
package nu.veldezo.event_core.feature.program

import navigation.lazyNavController as lazyNavigator
import ext.viewBinding
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.observer.ChangeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import theme.ColorStatusTints
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import program.ui.ProgramRaceAdapter
import program.ui.ProgramRaceClickHandler

class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_program_bottom_sheet) {

    val binding by viewBinding(FragmentProgramBottomSheetBinding::bind) {
        raceRecycler.adapter = null
    }

    val navigator by lazyNavigator()
    /**
     * Set only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProgramRaceAdapter
    val viewModel by viewModels<ProgramViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.trackView()

        // Stops the container's layout transition from also animating its parent views when its
        // children change.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Countdowns run in the view's lifecycle; a tapped race opens its timetable.
        adapter = ProgramRaceAdapter(viewLifecycleOwner.lifecycleScope, ProgramRaceClickHandler(this))

        binding.loader.indeterminateTintList = ColorStatusTints.progressTint()
        binding.raceRecycler.adapter = adapter

        viewModel.races.observe(viewLifecycleOwner, ChangeObserver(this, 15))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val behavior = dialog.behavior
        // Once the sheet has been expanded, dragging it down hides it instead of stopping at the
        // collapsed height.
        behavior.skipCollapsed = true

        return dialog
    }
}
