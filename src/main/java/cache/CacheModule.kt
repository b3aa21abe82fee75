/*
 * Hilt module in the singleton component that builds one Room database file, cache.db, and hands
 * out its three DAOs from it, with list columns converted through a JsonConverters built on the
 * app's Moshi.
 */
package cache

import android.content.Context
import androidx.room.Room
import app.cache.NotificationsCacheDao
import app.cache.ParticipantStatsCacheDao
import app.cache.TimetableCacheDao
import com.squareup.moshi.Moshi
import converters.JsonConverters
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The cache database ([CacheStore], file cache.db) and its DAOs. Its list columns are JSON written
 * with the app's Moshi.
 */
@Module
@InstallIn(SingletonComponent::class)
object CacheModule {

    /**
     * The JsonConverters instance added here is the one that CacheStore_Impl lists as required by
     * each DAO.
     */
    @Provides
    @Singleton
    fun provideCacheStore(@ApplicationContext context: Context, moshi: Moshi): CacheStore =
        Room.databaseBuilder(context, CacheStore::class.java, "cache.db")
            .addTypeConverter(JsonConverters(moshi))
            .build()

    /**
     * The DAO providers are unscoped, but each calls into the single CacheStore, whose getters
     * keep one DAO instance each.
     */
    @Provides
    fun provideNotificationsCacheDao(cacheStore: CacheStore): NotificationsCacheDao = cacheStore.notificationsCacheDao()

    @Provides
    fun provideParticipantStatsCacheDao(cacheStore: CacheStore): ParticipantStatsCacheDao = cacheStore.participantStatsCacheDao()

    @Provides
    fun provideTimetableCacheDao(cacheStore: CacheStore): TimetableCacheDao = cacheStore.timetableCacheDao()
}
