package nu.veldezo.event_core.feature.circuit_breaker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import kotlin.reflect.KProperty

/**
 * Shown instead of the error message while the API's circuit breaker is open
 * (app/main/GpsServiceObserver): a message and a button, whose tap MainViewModel's
 * circuitBreakerEvent reports.
 */
class CircuitBreakerDialogFragment : DialogFragment(R.layout.fragment_circuit_breaker_dialog) {

    val binding by viewBinding(FragmentCircuitBreakerDialogBinding::bind)

    @JvmField
    val mainViewModel = activityViewModels<MainViewModel>()

    companion object {
        /** The delegated properties of this screen, read by the Java listeners. */
        @JvmField val delegatedProperties: Array<KProperty<Any>> = arrayOf(CircuitBreakerDialogFragment::binding)
    }
}
