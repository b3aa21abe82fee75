package startnumber

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel

/**
 * The "yes" of the disconnect dialog of the start-number screens (app/events/DialogClickDispatcher
 * kind 4), launched in the view model's scope: unlinks the start number.
 */
class StartNumberDialogAction @JvmOverloads constructor(
    private val viewModel: ProfileStartNumberViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.disconnect()
}
