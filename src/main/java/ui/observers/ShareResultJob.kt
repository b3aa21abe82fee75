package ui.observers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

/** The share-result screen's selfie button (app/clicks/ClickDispatcher kind 16), launched in the view model's scope. */
class ShareResultJob @JvmOverloads constructor(
    private val viewModel: ShareResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.openSelfie()
}
