package nu.veldezo.event_core.feature.program

import ac.imageLoader
import ac.lazyNavigator
import ext.viewBinding
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import nb.ColorStatusTints
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import program.ui.ProgramRaceAdapter

@AndroidEntryPoint
class ProgramBottomSheetFragment : BottomSheetDialogFragment(R.layout.fragment_program_bottom_sheet) {

    private val binding by viewBinding(FragmentProgramBottomSheetBinding::bind) {
        raceRecycler.adapter = null
    }

    private val navigator by lazyNavigator()
    private lateinit var adapter: ProgramRaceAdapter
    private val viewModel by viewModels<ProgramViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.settings.trackView()

        // Layout changes animate only inside the container and do not animate the sheet's parents.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        adapter = ProgramRaceAdapter(imageLoader()) {
            // The chosen race goes to the parent fragment under KEY_RACE, so this sheet must be
            // shown as a child fragment, or requireParentFragment throws.
            requireParentFragment().setFragmentResult(
                ProgramFragment.KEY_RACE,
                bundleOf(ProgramFragment.ARG_RACE to it)
            )
        }

        binding.loader.indeterminateTintList = ColorStatusTints.progressTint()
        binding.raceRecycler.adapter = adapter

        viewModel.races.observe(viewLifecycleOwner) {
            // isInvisible keeps the loader's space, so the layout does not jump once races arrive.
            binding.loader.isInvisible = it.isNotEmpty()
            adapter.submitList(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val behavior = dialog.behavior
        // Dragging down hides the sheet directly instead of stopping at a collapsed height.
        behavior.skipCollapsed = true

        return dialog
    }
}
