/*
 * Builds the Veldezo forgot-password screen over ForgotPasswordActivity's RegisterViewModel: the
 * input inside the e-mail field's binding feeds setEmail, reset goes to a listener object made
 * with this fragment and a number, and the e-mail error and the loading flag are observed for the
 * view's lifetime.
 */
package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.clicks.ClickDispatcher
import app.observers.ObserverCallback
import app.ui.binding.FragmentVeldezoForgotPasswordBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import observers.ObserverDispatcher
import register.RegisterViewModel

/** The Veldezo forgot-password screen: e-mail, reset (a spinner while loading) and close. */
@AndroidEntryPoint(Fragment::class)
class VeldezoForgotPasswordFragment : Hilt_VeldezoForgotPasswordFragment(R.layout.fragment_veldezo_forgot_password) {

    val binding by viewBinding(FragmentVeldezoForgotPasswordBinding::bind)

    /** ForgotPasswordActivity's view model. */
    val viewModel: RegisterViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailInput.binding.input.textChanges { viewModel.setEmail(it) }
        // Close ends the whole activity without setting a result, so the caller gets
        // RESULT_CANCELED unless a result was set before.
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.resetButton.setOnClickListener(ClickDispatcher(this, 25))
        viewModel.emailError.observe(viewLifecycleOwner, ObserverDispatcher(this, 9))
        viewModel.loading.observe(viewLifecycleOwner, ObserverCallback(this, 6))
    }
}
