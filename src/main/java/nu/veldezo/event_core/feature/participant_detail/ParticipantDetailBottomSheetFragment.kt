/*
 * Binds one participant's detail from ParticipantDetailViewModel, observing its participant,
 * loading and error state, follow state, pin-code requests, profile, claim events and race state.
 * Taps go either straight to the view model or to numbered dispatcher objects built with this
 * fragment. A pin-code request navigates to the pin-code screen with the participant and event
 * ids. Below the header, the child fragment in R.id.content switches between a during-race part
 * and an after-race part as the race state changes.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.observer.ScreenStateObserver
import androidx.navigation.fragment.navArgs
import app.clicks.ClickDispatcher
import app.observer.ChangeObserver
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import theme.ColorStatusTints
import util.openParticipantDetail

/**
 * The participant detail sheet: name, race and start number, follow (or pin code for a private
 * participant), "this is me", share, and below it the race part: during the race (stats, splits,
 * program) or after it (result stats and splits).
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ParticipantDetailBottomSheetFragment :
    Hilt_ParticipantDetailBottomSheetFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    val binding by viewBinding(FragmentParticipantDetailBottomSheetBinding::bind)

    val viewModel: ParticipantDetailViewModel by viewModels()

    val navController by lazyNavController()

    val args: ParticipantDetailBottomSheetFragmentArgs by navArgs()

    companion object {

        /** Opens the detail of [participant], a participant shown on this sheet (FilterActionClickListener#4). */
        @JvmStatic
        fun onParticipantClick(fragment: ParticipantDetailBottomSheetFragment, participant: Participant) {
            // Navigation goes through the sheet's own nav controller, so the new detail opens from
            // this sheet's place in the graph.
            fragment.navController.openParticipantDetail(participant)
        }

        /** The same as [onParticipantClick], for a participant row of this sheet (ViewClickDispatcher#5). */
        @JvmStatic
        fun openParticipant(fragment: ParticipantDetailBottomSheetFragment, participant: Participant) {
            onParticipantClick(fragment, participant)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spinner tint is read once, at view creation, from the current ColorStatusTints; a
        // later event change does not re-tint it.
        binding.loading.indeterminateTintList = ColorStatusTints.tintList()

        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant.name()
            binding.initials.text = participant.initials()
            val imageUrl = participant.profile?.imageUrl
            // With no image URL the image view is hidden; nothing is loaded or cleared, so the
            // hidden view may still hold an earlier participant's image.
            binding.image.isVisible = imageUrl != null
            imageUrl?.let { binding.image.load(it) }
            binding.race.text = participant.race.name
            // A null start number yields null text, which leaves the field empty.
            binding.startNumber.text = participant.startNumber?.let { getString(R.string.participant_detail_start_number, it) }
        }

        viewModel.loading.observe(viewLifecycleOwner) { binding.loading.isVisible = it }
        viewModel.loadFailed.observe(viewLifecycleOwner) { binding.errorView.isVisible = it }
        binding.retryButton.setOnClickListener(ClickRouter(this, 5))

        // The follow part shows only where participants can be followed.
        viewModel.canFollow.observe(viewLifecycleOwner, ChangeObserver(this, 5))
        viewModel.isFollowing.observe(viewLifecycleOwner) { following ->
            binding.stateButton.setText(if (following) R.string.participant_detail_unfollow else R.string.participant_detail_follow)
        }
        viewModel.followLoading.observe(viewLifecycleOwner, ScreenStateObserver(this, 7))
        binding.stateButton.setOnClickListener { viewModel.toggleFollow() }
        // The emitted value is the participant id; the event id is read from the view model when
        // the request arrives, and both bundle keys must match the pin-code destination's argument
        // names.
        viewModel.pinCodeRequired.observe(viewLifecycleOwner) { participantId ->
            navController.navigate(
                R.id.action_participantDetailBottomSheetFragment_to_followPinCodeFragment,
                bundleOf("participantId" to participantId, "eventId" to viewModel.eventId),
            )
        }

        viewModel.profile.observe(viewLifecycleOwner, DispatchingObserver(this, 7))
        binding.thisIsMeButton.setOnClickListener { viewModel.claimParticipant() }
        viewModel.claimEvent.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 6))

        // The tap only fires the view model's startNumberInfo event; the observer on the next line
        // is what reacts to it.
        binding.startNumberInfoButton.setOnClickListener { viewModel.startNumberInfo.call() }
        viewModel.startNumberInfo.observe(viewLifecycleOwner, app.observers.ObserverDispatcher(this, 11))
        binding.shareButton.setOnClickListener(ClickDispatcher(this, 4))

        // Each race state emission may switch the lower part, including the first one after the
        // view is created.
        viewModel.raceState.observe(viewLifecycleOwner) { raceState -> showRacePart(raceState) }
    }

    /** During the race (and before it) the running part shows; after it, the result part. */
    private fun showRacePart(raceState: RaceState) {
        // Every state other than AFTER, including before the race, counts as the running part.
        val after = raceState == RaceState.AFTER
        val current = childFragmentManager.findFragmentById(R.id.content)
        // If the right part is already in place, for example one restored by the fragment manager
        // or a repeated emission of the same state, it is kept so that it is not recreated and its
        // state is not lost.
        if (after && current is ParticipantDetailAfterFragment) return
        if (!after && current is ParticipantDetailDuringFragment) return
        childFragmentManager.commit {
            // Each switch creates a fresh child with no arguments, replacing whichever part was in
            // R.id.content.
            replace(R.id.content, if (after) ParticipantDetailAfterFragment() else ParticipantDetailDuringFragment())
        }
    }
}
