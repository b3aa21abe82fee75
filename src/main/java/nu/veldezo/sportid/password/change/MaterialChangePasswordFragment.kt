/*
 * Builds the Material change-password screen over ChangePasswordActivity's RegisterViewModel.
 * Typed passwords are written straight into the view model's state handle rather than through
 * setters, and save and close go to listener objects made with this fragment and a number; the
 * new-password error and the loading flag come back through observers tied to the view's
 * lifecycle.
 */
package nu.veldezo.sportid.password.change

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.clicks.ClickDispatcher
import app.observers.ClickRouter
import app.ui.binding.FragmentMaterialChangePasswordBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.textChanges
import ext.viewBinding
import observers.ObserverDispatcher
import register.RegisterViewModel
import ui.observers.ResultObserver

/**
 * The Material change-password screen: current and new password (passwordLayout), save (a
 * spinner while saving) and close.
 */
@AndroidEntryPoint(Fragment::class)
class MaterialChangePasswordFragment : Hilt_MaterialChangePasswordFragment(R.layout.fragment_material_change_password) {

    val binding by viewBinding(FragmentMaterialChangePasswordBinding::bind)

    /** ChangePasswordActivity's view model. */
    val viewModel: RegisterViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Writes under the same keys as the Veldezo screen, "current_password" and "new_password",
        // so either look fills the same entries of the shared view model.
        binding.currentPasswordEditText.textChanges { viewModel.stateHandle["current_password"] = it }
        binding.passwordEditText.textChanges { viewModel.stateHandle["new_password"] = it }
        binding.saveButton.setOnClickListener(ClickDispatcher(this, 24))
        binding.closeButton.setOnClickListener(ClickRouter(this, 28))
        viewModel.newPasswordError.observe(viewLifecycleOwner, ResultObserver(this, 7))
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
    }
}
