package uploads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

/**
 * The coroutine that uploads the taken selfie's JPEG [bytes], launched in the view model's scope.
 * [completion] is the suspend-lambda form the Java launchers pass (null).
 */
class SelfieUploadAction(
    private val viewModel: SelfieViewModel,
    private val bytes: ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.upload(bytes)
    }
}
