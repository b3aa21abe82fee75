package profilesetup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

/**
 * Stores the notification switches of the setup's notifications page (app/observers/ClickRouter
 * kind 11), launched in the view model's scope.
 */
class SaveSettingsAction @JvmOverloads constructor(
    private val viewModel: ProfileSetupViewModel,
    private val settings: EventSettings,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveSettings(settings)
}
