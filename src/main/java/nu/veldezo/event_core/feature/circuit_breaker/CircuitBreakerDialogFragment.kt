package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.map
import app.observer.ChangeObserver
import app.observer.FragmentClickListener
import androidx.fragment.app.activityViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Shown instead of the error message while the API's circuit breaker is open
 * (app/main/GpsServiceObserver): a message and a button, whose tap MainViewModel's
 * circuitBreakerEvent reports.
 */
class CircuitBreakerDialogFragment : DialogFragment(R.layout.fragment_circuit_breaker_dialog) {

    val binding by viewBinding(FragmentCircuitBreakerDialogBinding::bind)

    @JvmField
    val mainViewModel = activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(FragmentClickListener(this, 0))
        // The button's event closes the dialog.
        mainViewModel.value.circuitBreakerEvent.map { true }.observe(viewLifecycleOwner, ChangeObserver(this, 0))
    }
}
