package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entities.NotificationsCacheEntity

/**
 * The cached notifications of each event (table notifications_cache), implemented by
 * [NotificationsCacheDaoImpl].
 */
@Dao
interface NotificationsCacheDao {

    /** Stores the event's notifications, replacing what was cached for that event. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: NotificationsCacheEntity)

    /** Clears the cached notifications of every event. */
    @Query("DELETE FROM notifications_cache")
    suspend fun deleteAll()

    /** The cached notifications of the event; null while nothing is cached for it. */
    @Query("SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1")
    fun getNotifications(eventId: Long): LiveData<NotificationsCacheEntity?>
}
