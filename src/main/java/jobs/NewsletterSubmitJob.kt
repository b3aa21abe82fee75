package jobs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel

/** The newsletter sheet's subscribe (app/click/ClickHandler kind 2), launched in the view model's scope. */
class NewsletterSubmitJob @JvmOverloads constructor(
    private val viewModel: NewsletterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.subscribe()
}
