package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.click.ClickHandler2
import app.clicks.ClickDispatcher
import app.clicks.ObserverDispatcher
import app.observers.ClickRouter
import app.race.sport.ClickHandler
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding

/**
 * The role page of the profile setup: participant, supporter or volunteer, one at a time. Next is
 * enabled once a role is picked; only a participant goes on to the start number, any
 * other role finishes the setup.
 */
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment() {

    val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    /**
     * Shared by the pages of the setup (scoped to the profileSetup graph); the lazy itself, as
     * app/click/ClickHandler2 kind 4 reads it.
     */
    @JvmField
    val viewModel = hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    fun getViewModel(): ProfileSetupViewModel = viewModel.value

    /** The setup flow's view model as the merged click listeners read it. */
    val setupViewModel: ProfileSetupViewModel get() = viewModel.value

    /** The view model holding the picked role: the setup's (app/click/ClickHandler2 kind 4). */
    fun getRoleViewModel(): ProfileSetupViewModel = viewModel.value

    private val pageNumber: Int by lazy { arguments?.getInt(EXTRA_PAGE_NUMBER) ?: -1 }

    val isLastPage: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_role_title))

        val toggles = binding.toggleContainer
        toggles.participantToggle.setOnClickListener(ClickHandler(this, 12))
        toggles.supporterToggle.setOnClickListener(ClickRouter(this, 12))
        toggles.volunteerToggle.setOnClickListener(ClickDispatcher(this, 10))

        binding.nextButton.setText(if (isLastPage) R.string.general_finish else R.string.general_next)
        binding.nextButton.setOnClickListener(ClickHandler2(this, 4))

        // The toggles act as one choice: only the picked role is checked.
        setupViewModel.role.observe(viewLifecycleOwner) { role ->
            val picked: RoleToggle? = when (role) {
                ProfileRole.PARTICIPANT -> toggles.participantToggle
                ProfileRole.SUPPORTER -> toggles.supporterToggle
                ProfileRole.VOLUNTEER -> toggles.volunteerToggle
                null -> null
            }
            listOf(toggles.participantToggle, toggles.supporterToggle, toggles.volunteerToggle)
                .forEach { it.isChecked = it == picked }
        }
        setupViewModel.roleSelected.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
    }

    companion object {
        private const val EXTRA_PAGE_NUMBER = "extra_page_number"
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
    }
}
