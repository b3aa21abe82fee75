package nu.veldezo.event_core.feature.shortcut

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.WidgetApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import features.AnalyticsEventSender
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ListShortcut
import theme.ColorStatusTints

/**
 * The shortcuts (widgets) of the selected event (GET events/{id}/widgets), loaded on opening; its
 * events are logged as "shortcuts_*".
 */
@HiltViewModel
class ShortcutListViewModel @Inject constructor(
    private val widgetApi: WidgetApi,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    @JvmField
    val analyticsTracker = AnalyticsEventSender(analyticsSender, 2)

    private val shortcutsData = MutableLiveData<List<ListShortcut>>()
    val shortcuts: LiveData<List<ListShortcut>> = shortcutsData

    init {
        // Without a selected event there are no shortcuts to load.
        ColorStatusTints.getEventId()?.let { eventId ->
            viewModelScope.launch {
                startLoading()
                apiCall { widgetApi.getWidgets(eventId) }.unwrap()?.let { shortcutsData.value = it }
                stopLoading()
            }
        }
    }
}
