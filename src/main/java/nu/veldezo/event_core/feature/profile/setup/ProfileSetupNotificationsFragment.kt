/*
 * Shows one page of the profile setup flow, with switch rows for the "general" and "live_tracking"
 * notification channels. Each time the fragment resumes, it reads both channel states through
 * NotificationManagerCompat and stores them as a map in its own view model. An observer set up in
 * onViewCreated then rebinds both rows from that map. The next button reads the switches' checked
 * states and passes them to the setup view model shared across the profileSetup navigation graph.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.switchmaterial.SwitchMaterial
import features.FeatureFlags
import ext.viewBinding
import notifications.isChannelEnabled
import app.ui.binding.FragmentProfileSetupNotificationsBinding
import app.ui.binding.SettingsSwitchBinding
import nu.veldezo.event_core.global.Feature
import theme.ColorStatusTints

class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment() {

    val binding by viewBinding(FragmentProfileSetupNotificationsBinding::bind)
    private val viewModel: ProfileSetupNotificationsViewModel by viewModels()

    /**
     * This is a Lazy scoped to the profileSetup nav graph, so every page in that graph gets the
     * same instance, and the click handler reaches it through value.
     */
    @JvmField
    val profileSetupViewModel = hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /**
     * When the page number argument is missing, this is -1, so the title reads "-1. " followed by
     * the title text.
     */
    private val pageNumber: Int by lazy {
        arguments?.getInt(EXTRA_PAGE_NUMBER) ?: -1
    }

    /**
     * This defaults to false, so the button shows the "next" label unless the argument is present
     * and true.
     */
    private val isLastPage: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false
    }

    /**
     * The channel states are read again on every resume, so a change made in system settings while
     * this page was paused shows up in the rows.
     */
    override fun onResume() {
        super.onResume()

        val notificationManager = NotificationManagerCompat.from(requireContext())
        val generalEnabled = notificationManager.isChannelEnabled("general")
        val liveTrackingEnabled = notificationManager.isChannelEnabled("live_tracking")
        // Setting this value triggers the observer in onViewCreated, which reads the same two
        // keys.
        viewModel.mutableNotifications.value = (
            mapOf(
                "general" to generalEnabled,
                "live_tracking" to liveTrackingEnabled,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, page 2 produces "2. " followed by the notifications title.
        binding.title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_notifications_title))

        binding.nextButton.setText(if (!isLastPage) R.string.general_next else R.string.general_finish)
        binding.nextButton.setOnClickListener {
            val toggles = binding.toggleContainer
            // The values come from the switches at click time, not from the observed map.
            profileSetupViewModel.value.completeNotifications(
                generalUpdates = (toggles.generalUpdates.message as SwitchMaterial).isChecked,
                liveTrackingUpdates = (toggles.liveTrackingUpdates.message as SwitchMaterial).isChecked,
                isLastPage = isLastPage,
            )
        }

        // The live tracking row is there only while the live tracking feature is on.
        binding.toggleContainer.liveTrackingUpdates.root.isVisible = FeatureFlags.isEnabled(Feature.LIVE_TRACKING)

        // Only a value that is exactly true counts, so a missing key binds its row as off.
        viewModel.notifications.observe(viewLifecycleOwner) {
            bindToggleRow(binding.toggleContainer.generalUpdates, R.string.profile_preferences_general_updates_title, true, it["general"] == true)
            bindToggleRow(binding.toggleContainer.liveTrackingUpdates, R.string.profile_preferences_live_tracking_title, false, it["live_tracking"] == true)
        }
    }

    fun bindToggleRow(binding: SettingsSwitchBinding, @StringRes titleRes: Int, showDivider: Boolean, isEnabled: Boolean) {
        // The row's switch is bound as its message view.
        val toggle = binding.message as SwitchMaterial
        binding.icon.imageTintList = ColorStatusTints.iconTintList()
        val accentColor = ColorStatusTints.accentColor()
        // A checked thumb uses the accent colour, and an unchecked thumb uses the theme's
        // colorOnBackground.
        toggle.thumbTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            ),
            intArrayOf(
                accentColor,
                MaterialColors.getColor(binding.root, com.google.android.material.R.attr.colorOnBackground),
            ),
        )
        toggle.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            ),
            intArrayOf(
                ColorUtils.setAlphaComponent(ColorStatusTints.accentColor(), 130),
                ContextCompat.getColor(binding.root.context, R.color.color_on_background_12),
            ),
        )

        binding.icon.setImageResource(R.drawable.ic_bell_padded)
        binding.title.setText(titleRes)
        // Both the checked and enabled states follow the channel state, so a row for a disabled
        // channel is unchecked and cannot be toggled.
        toggle.isChecked = isEnabled
        toggle.isEnabled = isEnabled
        binding.divider.isVisible = showDivider
        // Rows for disabled channels are dimmed to 30 percent opacity on icon, title and switch
        // alike.
        val alpha = if (isEnabled) 1f else 0.3f
        binding.icon.alpha = alpha
        binding.title.alpha = alpha
        toggle.alpha = alpha
    }

    companion object {
        /**
         * These are argument keys read once each by the lazy pageNumber and isLastPage properties.
         */
        private const val EXTRA_PAGE_NUMBER = "extra_page_number"
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
    }
}
