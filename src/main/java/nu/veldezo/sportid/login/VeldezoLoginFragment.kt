/*
 * Builds the Veldezo log-in screen over LoginActivity's RegisterViewModel. Each change to the
 * e-mail and password inputs (the input inside each custom field's own binding) is pushed into the
 * view model, and log in and forgot password call it directly, so LoginActivity's observers handle
 * the outcome. Back and close go to listener objects made with this fragment and a number, and the
 * two field errors come back through observers tied to the view's lifecycle.
 */
package nu.veldezo.sportid.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.observer.FragmentClickListener
import app.observers.ClickRouter
import app.observers.ObserverCallback
import app.ui.binding.FragmentVeldezoLoginBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import navigation.lazyNavController
import observers.ObserverDispatcher
import register.RegisterViewModel

/**
 * The Veldezo log-in screen: e-mail, password (inputLayout), log in, forgot password, back and
 * close.
 */
@AndroidEntryPoint(Fragment::class)
class VeldezoLoginFragment : Hilt_VeldezoLoginFragment(R.layout.fragment_veldezo_login) {

    val binding by viewBinding(FragmentVeldezoLoginBinding::bind)

    /** LoginActivity's view model. */
    val viewModel: RegisterViewModel by activityViewModels()

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailInput.binding.input.textChanges { viewModel.setEmail(it) }
        // The password field is the view named inputLayout; its text feeds setPassword, not
        // setEmail.
        binding.inputLayout.binding.input.textChanges { viewModel.setPassword(it) }
        binding.loginButton.setOnClickListener { viewModel.onLoginClick() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClick() }
        binding.backButton.setOnClickListener(ClickRouter(this, 27))
        binding.closeButton.setOnClickListener(FragmentClickListener(this, 26))
        viewModel.emailError.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
        viewModel.passwordError.observe(viewLifecycleOwner, ObserverCallback(this, 4))
    }
}
