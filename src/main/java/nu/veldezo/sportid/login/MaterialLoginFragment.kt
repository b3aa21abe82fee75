package nu.veldezo.sportid.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.clicks.ClickDispatcher
import app.ui.binding.FragmentMaterialLoginBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import register.RegisterViewModel
import ui.observers.ResultObserver

/**
 * The Material log-in screen: e-mail, password (inputLayout, with the eye toggle), log in, forgot
 * password and close.
 */
@AndroidEntryPoint(Fragment::class)
class MaterialLoginFragment : Hilt_MaterialLoginFragment(R.layout.fragment_material_login) {

    val binding by viewBinding(FragmentMaterialLoginBinding::bind)

    /** LoginActivity's view model. */
    val viewModel: RegisterViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailEditText.textChanges { viewModel.setEmail(it) }
        binding.passwordEditText.textChanges { viewModel.setPassword(it) }
        binding.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClick() }
        // ClickHandler2 kind 17 is the same log-in click (onLoginClicked): one listener runs it.
        binding.loginButton.setOnClickListener(ClickHandler(this, 23))
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 23))
        viewModel.emailError.observe(viewLifecycleOwner, ResultObserver(this, 6))
        viewModel.passwordError.observe(viewLifecycleOwner, FragmentObserver(this, 25))
    }
}
