package pincode

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel

/**
 * Sends the four digits typed on the follow pin code screen with the follow request
 * (app/observer/ChangeObserver kind 10), launched in the view model's scope. [completion] is the
 * suspend-lambda form the Java launchers pass (null).
 */
class FollowPinCodeSubmit @JvmOverloads constructor(
    private val viewModel: FollowPinCodeViewModel,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(pin)
}
