package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import di.FragmentDependency
import ext.observeOnce
import ext.viewBinding
import nav.lazyNavController
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    @Inject
    lateinit var fragmentDependency: FragmentDependency

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so it stops consuming back presses once the fragment
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedCallback())
    }

    /**
     * Unregisters the page callback that onViewCreated registers, so the view model stops getting
     * page changes from a pager whose view has been released.
     */
    private val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Scoped to the profileSetup graph, so every destination in that graph shares this instance.
     */
    private val viewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.apply {
            // With swiping off, pages change only from code. Up to three pages on each side stay
            // alive.
            isUserInputEnabled = false
            offscreenPageLimit = 3
            registerOnPageChangeCallback(pageChangeListener)
        }

        binding.pagerIndicator.apply {
            setSelectedColor(ColorStatusTints.theme.accent)
            setUnselectedColor(ContextCompat.getColor(requireContext(), R.color.color_on_background_40))
        }

        binding.back.setOnClickListener { viewModel.goBack() }
        binding.startNumberInfo.setOnClickListener { }

        // If leaves profile setup, mark as set
        mainViewModel.backStackEntries.observeOnce(viewLifecycleOwner) {
            // last() throws if the list is empty. This is checked once, so only the first back
            // stack value counts.
            if (it.last().destination.id != R.id.profileSetup) {
                viewModel.setProfileSetupSet()
            }
        }

        viewModel.leaveSetup.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            binding.back.isVisible = it.showBack
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.setCurrentPage(position)
        }
    }

    /**
     * Consumes back presses, so the setup can't be left with the system back button.
     */
    private class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }
}
