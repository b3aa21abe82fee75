package notifications

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the selected event has unread notifications, as last reported by the API. The timeline
 * and the explore page load it; the explore page's bell shows it.
 */
object NotificationsHelper {
    private val existsUnread = MutableLiveData(false)

    /** true while the last answer said there are unread notifications. */
    val existsUnreadNotifications: LiveData<Boolean> = existsUnread

    fun setExistsUnreadNotifications(exists: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) existsUnread.value = exists else existsUnread.postValue(exists)
    }
}
