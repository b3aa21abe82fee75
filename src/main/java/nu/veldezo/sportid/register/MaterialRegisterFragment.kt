/*
 * Builds the Material create-account form over RegisterActivity's RegisterViewModel. Text fields
 * are tied to form-state entries named by key with bindFormState, the switches and the register
 * button call the view model, and the country field opens a popup menu built by countryPopup. Each
 * field error, the chosen country, the age rule and the loading flag are observed back into the
 * views for the view's lifetime only.
 */
package nu.veldezo.sportid.register

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.listeners.AgePermissionSwitchListener
import app.listeners.PermissionSwitchListener
import app.listeners.RegisterActionClickListener
import app.observers.ObserverCallback
import app.ui.binding.FragmentMaterialRegisterBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import observers.ObserverDispatcher
import register.RegisterFragment
import register.RegisterViewModel
import ui.observers.ResultObserver

/**
 * The create-account form in the Material look: names, date of birth, e-mail, password, country,
 * newsletter and terms, the parental and the other permission switch.
 */
@AndroidEntryPoint(RegisterFragment::class)
class MaterialRegisterFragment : Hilt_MaterialRegisterFragment(R.layout.fragment_material_register) {

    val binding by viewBinding(FragmentMaterialRegisterBinding::bind)

    val viewModel: RegisterViewModel by activityViewModels()

    /** The country choice, anchored at the country field. */
    lateinit var countryPopup: PopupMenu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The e-mail held by the view model (set by RegisterActivity from its extra) is copied in
        // only on a fresh start; after a recreation the field restores its own text, which this
        // copy would overwrite.
        if (savedInstanceState == null) binding.emailInput.editText?.setText(viewModel.email)
        binding.firstNameLayout.editText?.bindFormState(viewModel, "first_name")
        binding.lastNameLayout.editText?.bindFormState(viewModel, "last_name")
        binding.dateOfBirthLayout.editText?.bindFormState(viewModel, "date_of_birth")
        binding.emailInput.editText?.bindFormState(viewModel, "email")
        binding.inputLayout.editText?.bindFormState(viewModel, "password")
        // Must be set here, before the country click listener is handed it; reading the lateinit
        // field while unset throws.
        countryPopup = countryPopup(binding.country, viewModel)
        binding.newsletter.setOnCheckedChangeListener { _, checked -> viewModel.setNewsletter(checked) }
        binding.terms.setOnCheckedChangeListener { _, checked -> viewModel.setTermsAccepted(checked) }
        binding.registerButton.setOnClickListener { viewModel.onRegisterClick() }
        binding.country.setOnClickListener(RegisterActionClickListener(this, countryPopup, 9))
        binding.agePermission.setOnCheckedChangeListener(AgePermissionSwitchListener(this, 1))
        binding.permission.setOnCheckedChangeListener(PermissionSwitchListener(this, 1))
        viewModel.emailError.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
        viewModel.passwordError.observe(viewLifecycleOwner, ObserverCallback(this, 7))
        viewModel.registerError.observe(viewLifecycleOwner, ResultObserver(this, 2))

        // Each error is a string resource id or null: null clears the layout's error, an id is
        // resolved with getString and shown under the field.
        viewModel.firstNameError.observe(viewLifecycleOwner) { binding.firstNameLayout.error = it?.let(::getString) }
        viewModel.lastNameError.observe(viewLifecycleOwner) { binding.lastNameLayout.error = it?.let(::getString) }
        viewModel.dateOfBirthError.observe(viewLifecycleOwner) { binding.dateOfBirthLayout.error = it?.let(::getString) }
        viewModel.termsError.observe(viewLifecycleOwner) { binding.terms.error = it?.let(::getString) }
        viewModel.country.observe(viewLifecycleOwner) { binding.country.text = it.name }
        // The parental switch is for under-13s; observing isAgeAllowed keeps the age rule's value current.
        viewModel.isAgeAllowed.observe(viewLifecycleOwner) { binding.agePermission.isVisible = it }
        // Loading hides the register button with INVISIBLE, which keeps its space, so the form
        // does not shift while the spinner shows.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.registerButton.isInvisible = it
            binding.registerProgress.isVisible = it
        }
    }
}
