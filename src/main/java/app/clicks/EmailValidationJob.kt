package app.clicks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel

/** The e-mail validation screen's confirm or resend for [email] (ClickDispatcher kind 0), launched in the view model's scope. */
class EmailValidationJob @JvmOverloads constructor(
    private val viewModel: EmailValidationViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.validate(email)
}
