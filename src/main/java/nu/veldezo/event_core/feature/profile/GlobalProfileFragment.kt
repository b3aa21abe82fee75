/*
 * Binds the signed-in profile screen without a selected event to the ProfileViewModel it shares
 * with its parent. Profile state fills the header, the events list is observed for the adapter,
 * and pull to refresh asks the view model again. Taps on an event go through the activity-scoped
 * MainViewModel. onViewCreated attaches every observer first and only then starts loading the
 * events.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bindings.FragmentObserver
import app.clicks.ClickDispatcher
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import app.race.sport.ClickHandler
import coil.load
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileGlobalBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints

/**
 * The profile tab while signed in without a selected event: the account, its events (or a card
 * that leads to finding events), pull to refresh, settings and log out. Shown by ProfileFragment,
 * whose view model it shares.
 */
@AndroidEntryPoint(Fragment::class)
class GlobalProfileFragment : Hilt_GlobalProfileFragment(R.layout.fragment_profile_global) {

    /**
     * eventsAdapter is a field of the fragment and so outlives each view; this block detaches it
     * from the recycler.
     */
    val binding by viewBinding(FragmentProfileGlobalBinding::bind) {
        eventsRecycler.adapter = null
    }

    val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to the activity, so opening an event uses the same MainViewModel as the rest of the
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()

    /** The profile's events; a tap opens the event. */
    @JvmField val eventsAdapter = ProfileEventsAdapter { event -> mainViewModel.openEvent(requireContext(), event) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setColorSchemeColors(ColorStatusTints.getPrimaryColor())
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.eventsRecycler.adapter = eventsAdapter
        binding.settingsButton.imageTintList = ColorStatusTints.iconTint()
        binding.settingsButton.setOnClickListener(ClickRouter(this, 9))
        binding.logoutButton.setTextColor(ColorStatusTints.buttonTextColor())
        binding.logoutButton.setOnClickListener(ClickHandler(this, 10))
        // Finding events: the events filter map, without a preset filter.
        binding.eventsEmpty.browseButton.setOnClickListener(ClickDispatcher(this, 8))

        // Nothing changes until the state carries a profile; a null state or profile leaves the
        // previous values on screen.
        viewModel.profileState.observe(viewLifecycleOwner) { state ->
            val profile = state?.profile ?: return@observe
            binding.name.text = profile.fullName
            binding.email.text = profile.email
            // Takes the first character of each trimmed name and upper-cases it, e.g. " anna " and
            // "de vries" give "AD"; a null or blank name adds nothing.
            binding.initials.text = listOfNotNull(profile.firstName, profile.lastName)
                .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
            // The image view is hidden when the profile has no image URL.
            binding.image.isVisible = profile.imageUrl != null
            binding.image.load(profile.imageUrl)
        }

        viewModel.events.observe(viewLifecycleOwner, DispatchingObserver(this, 11))
        viewModel.profileLoading.observe(viewLifecycleOwner, FragmentObserver(this, 6))

        // Runs on every view creation, after the observers are attached, so they receive what this
        // load produces.
        viewModel.retrieveEvents()
    }
}
