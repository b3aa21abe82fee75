package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.ClickHandler
import app.clicks.ObserverDispatcher
import app.observer.ChangeObserver
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import app.listeners.ViewClickDispatcher
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileEventBinding
import theme.ColorStatusTints
import timeline.TimelineAdapter

/**
 * The profile tab in the selected event: the account, its participant in the event (a tap opens
 * it) or the button that connects a start number, the QR code of the participant, the profile's
 * activity in the event, pull to refresh, settings and log out. Shown by ProfileFragment, whose
 * view model it shares.
 */
@AndroidEntryPoint(Fragment::class)
class EventProfileFragment : Hilt_EventProfileFragment(R.layout.fragment_profile_event) {

    val binding by viewBinding(FragmentProfileEventBinding::bind) {
        activityRecycler.adapter = null
    }

    val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val navController by lazyNavController()

    /** The profile's activity: the same rows as the timeline's updates. */
    @JvmField
    val activityAdapter = TimelineAdapter(onItemClick = {}, onLoadNext = {})

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeColors(ColorStatusTints.getPrimaryColor())
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.activityRecycler.adapter = activityAdapter
        binding.settingsButton.imageTintList = ColorStatusTints.iconTint()
        binding.settingsButton.setOnClickListener { viewModel.onSettingsClicked() }
        binding.logoutButton.setTextColor(ColorStatusTints.buttonTextColor())
        binding.logoutButton.setOnClickListener(app.race.sport.ClickHandler(this, 9))
        binding.connectButton.setOnClickListener { viewModel.onConnectClicked() }
        binding.qrButton.imageTintList = ColorStatusTints.iconTint()
        binding.qrButton.setOnClickListener(ClickHandler(this, 4))

        viewModel.profileState.observe(viewLifecycleOwner) { state ->
            val profile = state?.profile ?: return@observe
            binding.name.text = profile.fullName
            binding.email.text = profile.email
            binding.initials.text = listOfNotNull(profile.firstName, profile.lastName)
                .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
            binding.image.isVisible = profile.imageUrl != null
            binding.image.load(profile.imageUrl)
            val participant = profile.participant
            // With a linked start number the participant shows (a tap opens its detail) with its QR
            // code; without one the profile offers to connect one.
            binding.participantCard.isVisible = participant != null
            binding.qrButton.isVisible = participant != null
            binding.connectButton.isVisible = participant == null
            if (participant != null) {
                binding.participantName.text = participant.name()
                binding.participantInitials.text = participant.initials()
                binding.participantStartNumber.text = participant.startNumber
                binding.participantRace.text = participant.race.name
                binding.participantCard.setOnClickListener(ViewClickDispatcher(this, profile, 7))
            }
        }

        viewModel.updates.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
        viewModel.profileLoading.observe(viewLifecycleOwner, ChangeObserver(this, 11))

        viewModel.retrieveActivity()
    }
}
