package profile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * The "yes" of the profile's log-out dialog (app/events/DialogClickDispatcher kind 3), launched in
 * the view model's scope: logs out.
 */
class ProfileDialogAction @JvmOverloads constructor(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logout()
}
