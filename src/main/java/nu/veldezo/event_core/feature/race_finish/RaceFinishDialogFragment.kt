/*
 * Shows the race-finish screen for the participant whose id arrives as a navigation argument.
 * `onCreate` hands that id to RaceFinishViewModel, which turns it into the participant whose event
 * name fills `raceName`. The analyze and share buttons navigate with the same id. The view model's
 * `closeEvent` dismisses the fragment, and confetti starts once its view has been laid out.
 */
package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.click.ClickHandler
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.launchConfetti
import ext.viewBinding
import ext.whenLaidOut
import navargs.RaceFinishDialogArgs
import racefinish.RaceFinishArgs
import nu.veldezo.event_core.databinding.FragmentRaceFinishDialogBinding
import theme.ColorStatusTints
import util.lazyNavController

class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment(R.layout.fragment_race_finish_dialog) {
    private val binding by viewBinding(FragmentRaceFinishDialogBinding::bind)

    val viewModel: RaceFinishViewModel by viewModels()

    val navController: NavController by lazyNavController()

    private val navArgs: RaceFinishDialogArgs by navArgs()

    /** The arguments as the merged click listener reads them (FragmentClickListener kind 11). */
    @JvmField
    val args: Lazy<RaceFinishArgs> = lazy { RaceFinishArgs(navArgs) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the id in `onCreate` rather than `onViewCreated` means it is written once per
        // fragment instance, not again with each new view.
        viewModel.mutableParticipantId.value = navArgs.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This call runs on every view creation, so each time the view is rebuilt is tracked
        // again.
        viewModel.analytics.trackView()

        binding.close.setOnClickListener(ClickHandler(this, 9))
        binding.analyzeButton.run {
            setTextColor(ColorStatusTints.textColor())
            setOnClickListener { navController.navigate(RaceFinishDialogFragmentDirections.actionAnalyze(navArgs.participantId)) }
        }

        binding.shareButton.run {
            setText(ColorStatusTints.shareStyle().buttonTextRes)
            setOnClickListener {
                navController.navigate(RaceFinishDialogFragmentDirections.actionShare(navArgs.participantId))
            }
        }

        // Confetti is started only from the `whenLaidOut` callback; the callback's three arguments
        // are ignored.
        binding.confetti.whenLaidOut { _, _, _ ->
            binding.confetti.launchConfetti()
        }

        // `close()` in the view model sets this event, and the fragment reacts by dismissing
        // itself.
        viewModel.closeEvent.observe(viewLifecycleOwner) { dismiss() }

        // The title follows the participant LiveData, so `raceName` is rewritten whenever the
        // repository delivers a different participant.
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.raceName.text = participant.event.name
        }
    }
}
