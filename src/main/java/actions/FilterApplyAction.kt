package actions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel

/**
 * The coroutine of the filter sheet's apply button, launched in the view model's scope: applies
 * the edited filter, which closes the sheet. [completion] is the suspend-lambda form the Java
 * launchers pass (null).
 */
class FilterApplyAction(
    private val viewModel: EventFilterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyFilter()
    }
}
