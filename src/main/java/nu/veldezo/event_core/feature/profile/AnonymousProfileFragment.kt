/*
 * Sets up the signed-out profile screen: it tints the settings and create-account buttons and
 * gives each of its three buttons a click handler. It keeps no state of its own; the shared view
 * model is declared but not read here.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.ClickHandler2
import app.clicks.ClickDispatcher
import app.observers.ClickRouter
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import theme.ColorStatusTints

/**
 * The profile tab while signed out: log in, create an account, or open the settings. Shown by
 * ProfileFragment, whose view model it shares.
 */
@AndroidEntryPoint(Fragment::class)
class AnonymousProfileFragment : Hilt_AnonymousProfileFragment(R.layout.fragment_profile_anonymous) {

    val binding by viewBinding(FragmentProfileAnonymousBinding::bind)

    /**
     * Owned by the parent fragment, so this screen and its parent use the same ProfileViewModel
     * instance; requireParentFragment throws if this fragment is not hosted in another fragment.
     */
    val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.settingsButton.imageTintList = ColorStatusTints.iconTint()
        // Each handler object gets this fragment and a fixed number.
        binding.settingsButton.setOnClickListener(ClickRouter(this, 8))
        binding.loginButton.setOnClickListener(ClickDispatcher(this, 7))
        binding.createAccountButton.setTextColor(ColorStatusTints.buttonTextColor())
        binding.createAccountButton.setOnClickListener(ClickHandler2(this, 2))
    }
}
