package nu.veldezo.event_core.feature.explore

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ContactApi
import api.EventApi
import api.WidgetApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import explore.ScreenViewTracker
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import notifications.NotificationsHelper
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Race
import repository.NotificationsRepository
import repository.RaceRepository
import theme.ColorStatusTints

/**
 * The explore page of the selected event: its header component, shortcuts (the event's widgets),
 * races, featured updates, contact info with the social links, and whether there are unread
 * notifications. [refresh] loads them all; [loading] is true meanwhile.
 */
@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val eventApi: EventApi,
    private val contactApi: ContactApi,
    private val widgetApi: WidgetApi,
    private val raceRepository: RaceRepository,
    private val notificationsRepository: NotificationsRepository,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    /** Logs the explore page's events (kind 0: explore_view). */
    val tracker = ScreenViewTracker(analyticsSender, 0)

    /** [tracker] under the name the click listener reads (FragmentClickListener #5). */
    @JvmField
    val analytics: ScreenViewTracker = tracker

    private val headerMutable = MutableLiveData<ExploreHeaderComponent>()
    val header: LiveData<ExploreHeaderComponent> = headerMutable

    private val shortcutsMutable = MutableLiveData<List<ListShortcut>>()
    val shortcuts: LiveData<List<ListShortcut>> = shortcutsMutable

    /** The races of the selected event, as the race repository last loaded them. */
    val races: LiveData<List<Race>> = raceRepository.races()

    private val featuredMutable = MutableLiveData<List<ListUpdate.Featured>>()
    val featured: LiveData<List<ListUpdate.Featured>> = featuredMutable

    private val contactInfoMutable = MutableLiveData<ContactInfo?>()
    val contactInfo: LiveData<ContactInfo?> = contactInfoMutable

    val unreadNotifications: LiveData<Boolean> = NotificationsHelper.existsUnreadNotifications

    init {
        refresh()
    }

    /**
     * Loads every part of the page at once. A part whose call fails keeps what it showed (the
     * error is reported); loading stops when all calls are done.
     */
    fun refresh() {
        viewModelScope.launch {
            startLoading()
            val eventId = ColorStatusTints.getEventId() ?: -1L
            coroutineScope {
                launch { apiCall { eventApi.getExploreHeader(eventId) }.unwrap()?.let { headerMutable.value = it } }
                launch { apiCall { widgetApi.getWidgets(eventId) }.unwrap()?.let { shortcutsMutable.value = it } }
                launch { raceRepository.fetchRaces(eventId, false).unwrap() }
                launch { apiCall { eventApi.getFeaturedUpdates(eventId) }.unwrap()?.let { featuredMutable.value = it } }
                launch { apiCall { contactApi.getContactInfo(eventId) }.unwrap()?.let { contactInfoMutable.value = it } }
                launch {
                    notificationsRepository.unread().unwrap()?.let {
                        NotificationsHelper.setExistsUnreadNotifications(it.unread)
                    }
                }
            }
            stopLoading()
        }
    }
}
