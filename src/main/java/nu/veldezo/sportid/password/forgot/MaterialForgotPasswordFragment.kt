/*
 * Builds the Material forgot-password screen over ForgotPasswordActivity's RegisterViewModel: the
 * typed e-mail goes to setEmail, reset and close go to listener objects made with this fragment
 * and a number, and the e-mail error and the loading flag are observed for the view's lifetime.
 * The activity itself finishes when registerResult fires.
 */
package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.click.ClickHandler
import app.click.ClickHandler2
import app.ui.binding.FragmentMaterialForgotPasswordBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import register.RegisterViewModel
import ui.observers.ResultObserver

/** The Material forgot-password screen: e-mail, reset (a spinner while loading) and close. */
@AndroidEntryPoint(Fragment::class)
class MaterialForgotPasswordFragment : Hilt_MaterialForgotPasswordFragment(R.layout.fragment_material_forgot_password) {

    val binding by viewBinding(FragmentMaterialForgotPasswordBinding::bind)

    /** ForgotPasswordActivity's view model. */
    val viewModel: RegisterViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailEditText.textChanges { viewModel.setEmail(it) }
        binding.resetButton.setOnClickListener(ClickHandler(this, 25))
        binding.closeButton.setOnClickListener(ClickHandler2(this, 19))
        viewModel.emailError.observe(viewLifecycleOwner, ResultObserver(this, 9))
        // Loading swaps the reset button for the spinner (GONE, not INVISIBLE), so a second reset
        // cannot be sent while one runs.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.resetButton.isVisible = !it
            binding.resetProgress.isVisible = it
        }
    }
}
