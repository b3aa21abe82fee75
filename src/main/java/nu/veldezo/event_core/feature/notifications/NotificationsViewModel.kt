package nu.veldezo.event_core.feature.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination
import repository.NotificationsRepository

/** What the notification list shows: the notifications loaded so far and whether a load runs. */
data class NotificationsState(
    val loading: Boolean,
    val notifications: List<Notification>,
)

/**
 * The notifications of the selected event, page by page: [loader] loads the first page once,
 * [loadPage] appends the page at a pagination link, [resetAndLoad] starts over from the first page.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
) : BaseViewModel() {

    private val statusMutable = MutableLiveData<NotificationsState>()

    /** Emits after every finished load (also a failed one), with the notifications loaded so far. */
    val status: LiveData<NotificationsState> = statusMutable

    private val uiStateMutable = MutableLiveData(NotificationsState(false, emptyList()))

    /** The current state: emits when a load starts and when it ends. */
    val uiState: LiveData<NotificationsState> = uiStateMutable

    private val refreshingMutable = MutableLiveData(false)

    /** true while a load from the first page (pull-to-refresh) runs. */
    val refreshing: LiveData<Boolean> = refreshingMutable

    /** The pagination of the last page loaded; its links.next is the next page to load. */
    @JvmField
    var pagination: Pagination? = null

    val loader = Loader()

    private var notifications: List<Notification> = emptyList()

    private var isLoading = false

    /** Loads the first page the first time [start] is called; later calls do nothing. */
    inner class Loader {
        private var started = false

        fun start() {
            if (started) return
            started = true
            viewModelScope.launch { load(null) }
        }
    }

    /** Drops the loaded notifications and loads the first page again. */
    fun resetAndLoad() {
        viewModelScope.launch { load(null) }
    }

    /** Appends the page at [url] (a pagination link) to the loaded notifications. */
    suspend fun loadPage(url: String) {
        load(url)
    }

    /** Loads the first page ([url] null, replacing the list) or the page at [url] (appended). */
    private suspend fun load(url: String?) {
        if (isLoading) return
        isLoading = true
        if (url == null) refreshingMutable.value = true
        startLoading()
        uiStateMutable.value = NotificationsState(true, notifications)

        val page = if (url == null) notificationsRepository.notifications().unwrap() else notificationsRepository.notificationsPage(url).unwrap()
        if (page != null) {
            notifications = if (url == null) page.items else notifications + page.items
            pagination = page.pagination
        }

        isLoading = false
        refreshingMutable.value = false
        stopLoading()
        statusMutable.value = NotificationsState(false, notifications)
        uiStateMutable.value = NotificationsState(false, notifications)
    }
}
