/*
 * Builds the Veldezo change-password screen over ChangePasswordActivity's RegisterViewModel. Both
 * passwords go straight into the view model's state handle under the same keys as the Material
 * screen, save and close go to listener objects made with this fragment and a number, and the two
 * error LiveData and the loading flag are observed for the view's lifetime.
 */
package nu.veldezo.sportid.password.change

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.click.ClickHandler2
import app.ui.binding.FragmentVeldezoChangePasswordBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import register.RegisterViewModel
import ui.observers.ResultObserver

/**
 * The Veldezo change-password screen: current (passwordField) and new password (passwordInput),
 * save (a spinner while saving) and close.
 */
@AndroidEntryPoint(Fragment::class)
class VeldezoChangePasswordFragment : Hilt_VeldezoChangePasswordFragment(R.layout.fragment_veldezo_change_password) {

    val binding by viewBinding(FragmentVeldezoChangePasswordBinding::bind)

    /** ChangePasswordActivity's view model. */
    val viewModel: RegisterViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.passwordField.binding.input.textChanges { viewModel.stateHandle["current_password"] = it }
        binding.passwordInput.binding.input.textChanges { viewModel.stateHandle["new_password"] = it }
        binding.saveButton.setOnClickListener(ClickHandler(this, 24))
        binding.closeButton.setOnClickListener(ClickHandler2(this, 18))
        viewModel.currentPasswordError.observe(viewLifecycleOwner, ResultObserver(this, 8))
        viewModel.newPasswordError.observe(viewLifecycleOwner, FragmentObserver(this, 26))
        // While loading is true the save button is GONE and the spinner shown, and the other way
        // round on false, so save cannot be tapped again while a request runs.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.saveButton.isVisible = !it
            binding.saveProgress.isVisible = it
        }
    }
}
