package notifications

import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Whether notifications of the channel [channelId] ("general", "live_tracking") reach the user:
 * notifications are on for the app and the channel, if it exists, is not switched off. A channel
 * that has not been created yet follows the app's setting.
 */
fun NotificationManagerCompat.isChannelEnabled(channelId: String): Boolean {
    if (!areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    val channel = getNotificationChannel(channelId) ?: return true
    return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
}
