package cache

import androidx.room.Database
import androidx.room.RoomDatabase
import app.cache.NotificationsCacheDao
import app.cache.ParticipantStatsCacheDao
import app.cache.TimetableCacheDao
import entities.NotificationsCacheEntity
import entities.ParticipantStatsCacheEntity
import entities.TimetableCacheEntity

/**
 * The app's cache database: the notifications of each event, the multisport stats of each
 * participant and the timetable of each race, each kept as JSON. Built with
 * Room.databaseBuilder, which finds [CacheStore_Impl].
 */
@Database(
    entities = [NotificationsCacheEntity::class, ParticipantStatsCacheEntity::class, TimetableCacheEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class CacheStore : RoomDatabase() {

    abstract fun notificationsCacheDao(): NotificationsCacheDao

    abstract fun participantStatsCacheDao(): ParticipantStatsCacheDao

    abstract fun timetableCacheDao(): TimetableCacheDao
}
