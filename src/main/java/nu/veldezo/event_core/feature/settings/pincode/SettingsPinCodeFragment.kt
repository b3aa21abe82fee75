/*
 * Shows a PIN entry screen for the selected subject, with an on-screen keypad and a dots
 * indicator. Key taps write straight into the view model's pinCode, whose setter caps the text at
 * four digits. The view model owns the entry state, the comparison of the two entries and the
 * saving. The fragment only renders view-model LiveData (status text, message, loading overlay, a
 * shake on a refused pin) and leaves the screen when the view model signals dismissal or closing.
 * The subject's name and initials come from the activity-scoped MainViewModel.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import ext.observeEvent
import ext.observeValue
import ext.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsPinCodeBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorStatusTints

@AndroidEntryPoint(Fragment::class)
class SettingsPinCodeFragment : Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    lateinit var shakeAnimation: Animation

    val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    val viewModel: SettingsPinCodeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Loaded here because it needs a context; it must be assigned before the error observer
        // below can fire, since that observer starts it.
        shakeAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.shake
        )

        with(binding.loadingIndicator) {
            indeterminateTintList = ColorStatusTints.NEUTRAL.tint
        }

        with(binding.close) {
            setOnClickListener {
                navController.navigateUp()
            }
        }

        with(binding.keyboard) {
            buttonScanQr.isVisible = false
            // Clears the whole entry; the setter turns null into an empty string.
            buttonScanQr.setOnClickListener { viewModel.pinCode = null }
            // Removes the last digit, so "12" becomes "1"; an empty entry stays empty.
            buttonDelete.setOnClickListener { viewModel.pinCode = viewModel.pinCode?.dropLast(1) }

            // Digit keys are tagged "digit0" to "digit9" in the keyboard grid
            (9 downTo 0).map { grid.findViewWithTag<TextView>("digit$it") }
                .forEach { textView ->
                    textView.setOnClickListener {
                        // Appends the tapped key's label; the setter keeps only the first four
                        // characters, so "1234" plus "5" stays "1234".
                        viewModel.pinCode = viewModel.pinCode.orEmpty() + textView.text
                    }
                }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            binding.indicator.root.startAnimation(shakeAnimation)
        }

        mainViewModel.selectedSubject.observe(viewLifecycleOwner) { subject ->
            binding.name.text = subject.name
            binding.initials.text = subject.initials
        }

        viewModel.status.observe(viewLifecycleOwner) { title ->
            binding.status.setText(title)
        }

        viewModel.dismissEvent.observeEvent(viewLifecycleOwner) {
            navController.navigateUp()
        }

        viewModel.closeDialogEvent.observe(viewLifecycleOwner) {
            navController.popBackStack()
        }

        // The dots fill as digits are typed; the fourth submits.
        viewModel.pinCodeData.observe(viewLifecycleOwner, ObserverDispatcher(this, 28))

        val showMessage = ChangeObserver(this, 27)
        viewModel.message.observe(viewLifecycleOwner) { messageRes ->
            binding.messageText.isVisible = messageRes != null
            // The observer is called only with a non-null resource; a null just hides the text.
            messageRes?.let(showMessage::onChanged)
        }

        viewModel.isLoading.observeValue(viewLifecycleOwner) { isLoading ->
            with(binding) {
                loadingOverlay.isVisible = isLoading
            }
        }

    }

}
