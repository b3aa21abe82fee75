package nu.veldezo.event_core.feature.shortcut

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.WidgetApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Shortcut
import theme.ColorStatusTints

/**
 * The shortcut of argument "shortcutId" of the selected event (GET events/{eventId}/widgets/{id}),
 * loaded on opening, and the title of its page once shown ([title]).
 */
@HiltViewModel
class ShortcutViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val widgetApi: WidgetApi,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    @JvmField
    val analytics = ShortcutAnalytics(analyticsSender)

    val shortcutId: Long = savedStateHandle.get<Long>(ShortcutDetailDirections.ARG_SHORTCUT_ID) ?: -1L

    private val shortcutData = MutableLiveData<Shortcut>()

    @JvmField
    val shortcut: LiveData<Shortcut> = shortcutData

    /** The title of the shortcut's page, set by the screen that shows the page. */
    val title = MutableLiveData<String>()

    init {
        // Without a selected event there is no shortcut to load.
        ColorStatusTints.getEventId()?.let { eventId ->
            viewModelScope.launch {
                startLoading()
                apiCall { widgetApi.getWidget(shortcutId, eventId) }.unwrap()?.let { shortcutData.value = it }
                stopLoading()
            }
        }
    }
}
