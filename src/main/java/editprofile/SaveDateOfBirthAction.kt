package editprofile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

/** The date of birth screen's save once a date is picked (app/race/sport/ClickHandler kind 20), launched in the view model's scope. */
class SaveDateOfBirthAction @JvmOverloads constructor(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveDateOfBirth()
}
