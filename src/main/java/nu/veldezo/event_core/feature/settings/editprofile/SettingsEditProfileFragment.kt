/*
 * Shows the signed-in profile as a list of rows, each bound to the navigation action of its own
 * edit screen, and fills every row's value from the profile that SettingsEditProfileViewModel
 * exposes. That view model is scoped to the editProfile graph, so the edit screens opened from
 * here read and save through the same instance. A profile that one of them saves comes back
 * through the observer below and rewrites the rows.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.click.ClickHandler
import app.clicks.ObserverDispatcher
import app.listeners.NavigationHelper
import com.mylaps.eventapp.granfondohincapieseries.R
import countries.Country
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import theme.ColorStatusTints

/**
 * Edit profile: a row per part of the profile with its current value, each opening its screen.
 * The role and the start number belong to the selected event and show only with one.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    val binding by viewBinding(FragmentSettingsEditProfileBinding::bind)


    /** Shared by the edit screens (scoped to the editProfile graph). */
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    /**
     * Resolved on first access only, which is the first row tap, so the controller is never looked
     * up while the view is still being set up.
     */
    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(ClickHandler(this, 14))
        // Each open call ties one row to one navigation action. A new profile part needs three
        // things: a row in the layout, an action from this destination, and one more call here.
        open(binding.nameRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment)
        open(binding.emailRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment)
        open(binding.passwordRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment)
        open(binding.roleRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileRoleFragment)
        open(binding.genderRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment)
        open(binding.dateOfBirthRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment)
        open(binding.countryRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment)
        open(binding.startNumberRow, R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment)

        // Read once when the view is created. The role and start number rows do not follow a
        // change of event while this screen stays open.
        val hasEvent = ColorStatusTints.hasEvent()
        binding.roleRow.isVisible = hasEvent
        binding.startNumberRow.isVisible = hasEvent

        // Runs again on every profile emission, including one after an edit screen saves, so all
        // rows are rewritten from the latest profile. With a null profile, every row receives
        // null.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.nameRow.setValue(profile?.fullName)
            binding.emailRow.setValue(profile?.email)
            // The role is turned into a localized label through nameRes below.
            binding.roleRow.setValue(profile?.eventSettings?.role?.let { getString(it.nameRes) })
            binding.genderRow.setValue(profile?.gender?.let { getString(it.translatedName) })
            // Uses the device locale's medium date style, the same formatting as the date of birth
            // screen's text.
            binding.dateOfBirthRow.setValue(profile?.birthDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
            // The nationality code goes through Country.fromCode, and the row shows the name of
            // the country it returns, or null when it returns none.
            binding.countryRow.setValue(Country.fromCode(profile?.nationality)?.name)
            binding.startNumberRow.setValue(profile?.eventSettings?.startNumber)
        }
        // This screen also follows the shared saving flag, which the view model holds true for the
        // length of each save.
        viewModel.onSaving.observe(viewLifecycleOwner, ObserverDispatcher(this, 23))
    }

    /**
     * Sets a click listener that navigates by actionId through this fragment's NavController; the
     * controller is fetched only when the row is tapped.
     */
    private fun open(row: View, @IdRes actionId: Int) {
        row.setOnClickListener { NavigationHelper.navigate(actionId, navController) }
    }

    /**
     * Maps each ProfileRole to its string resource. The when has no else branch, so a new
     * ProfileRole value won't compile until it gets a label here.
     */
    private val ProfileRole.nameRes: Int
        get() = when (this) {
            ProfileRole.PARTICIPANT -> R.string.role_participant
            ProfileRole.SUPPORTER -> R.string.role_supporter
            ProfileRole.VOLUNTEER -> R.string.role_volunteer
        }
}
