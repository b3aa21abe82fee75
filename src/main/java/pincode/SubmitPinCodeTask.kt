package pincode

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel

/** Submits the four digits of the settings' pin code (app/observers/ObserverDispatcher kind 28), launched in the view model's scope. */
class SubmitPinCodeTask @JvmOverloads constructor(
    private val viewModel: SettingsPinCodeViewModel,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitPinCode(pin)
}
