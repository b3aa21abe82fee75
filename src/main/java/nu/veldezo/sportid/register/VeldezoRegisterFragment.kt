/*
 * Connects a registration form's views to the activity-scoped RegisterViewModel and draws the view
 * model's errors, country and progress back onto them. Edits to the text fields go into the view
 * model's stateHandle under per-field keys, and switches and buttons call view model methods or
 * app listener classes. Observers tied to viewLifecycleOwner render each error, the country label,
 * the parental switch and the loading state, and they stop when the view is destroyed. Setup runs
 * in onViewCreated. countryPopup must be assigned before the country field's click listener is
 * created, because the popup is passed into it.
 */
package nu.veldezo.sportid.register

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import app.bindings.FragmentObserver
import app.listeners.AgePermissionSwitchListener
import app.listeners.PermissionSwitchListener
import app.listeners.RegisterActionClickListener
import app.observers.ObserverCallback
import app.ui.binding.FragmentVeldezoRegisterBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import register.RegisterFragment
import register.RegisterViewModel
import ui.observers.ResultObserver

/**
 * The create-account form in the Veldezo look: names, date of birth, e-mail, password, country,
 * newsletter and terms, the parental and the other permission switch.
 */
@AndroidEntryPoint(RegisterFragment::class)
class VeldezoRegisterFragment : Hilt_VeldezoRegisterFragment(R.layout.fragment_veldezo_register) {

    val binding by viewBinding(FragmentVeldezoRegisterBinding::bind)

    /**
     * Scoped to the activity, so form state outlives this fragment's view and is shared with the
     * activity's other fragments.
     */
    val viewModel: RegisterViewModel by activityViewModels()

    /** The country choice, anchored at the country field. */
    lateinit var countryPopup: PopupMenu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The e-mail the form was opened with fills the field once (FragmentObserver's default kind).
        if (savedInstanceState == null) MutableLiveData(viewModel.email).observe(viewLifecycleOwner, FragmentObserver(this, 27))
        // Each key names the stateHandle entry that field writes on every edit; a misspelt key
        // silently creates a separate entry instead of failing.
        binding.firstNameInput.binding.input.bindFormState(viewModel, "first_name")
        binding.lastNameInput.binding.input.bindFormState(viewModel, "last_name")
        binding.dateOfBirthInput.binding.input.bindFormState(viewModel, "date_of_birth")
        binding.emailInput.binding.input.bindFormState(viewModel, "email")
        // The password field is the one inside binding.inputLayout.
        binding.inputLayout.binding.input.bindFormState(viewModel, "password")
        // The menu is filled from viewModel.countries once, here, so countries that appear later
        // are not offered. It must exist before it is passed to the country field's listener
        // below.
        countryPopup = countryPopup(binding.country, viewModel)
        // These checkboxes call view model setters directly rather than writing to stateHandle.
        binding.newsletter.setOnCheckedChangeListener { _, checked -> viewModel.setNewsletter(checked) }
        binding.terms.setOnCheckedChangeListener { _, checked -> viewModel.setTermsAccepted(checked) }
        binding.registerButton.setOnClickListener { viewModel.onRegisterClick() }
        binding.country.setOnClickListener(RegisterActionClickListener(this, countryPopup, 10))
        binding.agePermission.setOnCheckedChangeListener(AgePermissionSwitchListener(this, 2))
        binding.permission.setOnCheckedChangeListener(PermissionSwitchListener(this, 2))
        // Each observer runs only while the view lifecycle is active and is removed with the view,
        // so it never touches a destroyed binding.
        viewModel.emailError.observe(viewLifecycleOwner) { binding.emailInput.setError(it) }
        viewModel.passwordError.observe(viewLifecycleOwner, ObserverCallback(this, 8))
        viewModel.registerError.observe(viewLifecycleOwner, ResultObserver(this, 2))

        viewModel.firstNameError.observe(viewLifecycleOwner) { binding.firstNameInput.setError(it) }
        viewModel.lastNameError.observe(viewLifecycleOwner) { binding.lastNameInput.setError(it) }
        viewModel.dateOfBirthError.observe(viewLifecycleOwner) { binding.dateOfBirthInput.setError(it) }
        // termsError holds a string resource id. A null value maps to a null error, which clears
        // the error shown on the checkbox.
        viewModel.termsError.observe(viewLifecycleOwner) { binding.terms.error = it?.let(::getString) }
        // The label follows viewModel.country, not the menu click itself, so the text changes only
        // after the view model emits the new country.
        viewModel.country.observe(viewLifecycleOwner) { binding.country.text = it.name }
        // The parental switch is for under-13s; observing isAgeAllowed keeps the age rule's value current.
        viewModel.isAgeAllowed.observe(viewLifecycleOwner) { binding.agePermission.isVisible = it }
        // isInvisible keeps the button's space in the layout, so swapping in the progress
        // indicator does not shift the form.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.registerButton.isInvisible = it
            binding.registerProgress.isVisible = it
        }
    }
}
