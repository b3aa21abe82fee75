package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.clicks.ClickDispatcher
import app.observers.ClickRouter
import app.clicks.EmailValidationArgs
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding

/**
 * Asks to confirm the e-mail address of argument "email": a back button, the address, and the
 * confirm and resend buttons, which a loader replaces while the address is sent.
 */
@AndroidEntryPoint(Fragment::class)
class EmailValidationFragment : Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {

    val binding by viewBinding(FragmentEmailValidationBinding::bind)

    val viewModel: EmailValidationViewModel by viewModels()

    @JvmField
    val args = navArgs<EmailValidationArgs>()

    @JvmField
    val navController = lazyNavController()

    /** The same controller as [navController]. */
    @JvmField
    val navControllerLazy = navController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.email.text = args.value.email
        ClickDispatcher(this, 0).let { binding.confirmButton.setOnClickListener(it); binding.resendButton.setOnClickListener(it) }
        binding.backButton.setOnClickListener(ClickRouter(this, 1))
        viewModel.loading.observe(viewLifecycleOwner, app.observers.ObserverDispatcher(this, 1))
        viewModel.validated.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 0))
    }
}
