package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entities.TimetableCacheEntity

/**
 * The cached timetable (program) of each race (table timetable_cache), implemented by
 * [TimetableCacheDaoImpl].
 */
@Dao
interface TimetableCacheDao {

    /** Stores the race's timetable, replacing what was cached for that race. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: TimetableCacheEntity)

    /** The cached timetable of the race; null while nothing is cached for it. */
    @Query("SELECT * FROM timetable_cache WHERE raceId=? LIMIT 1")
    fun getTimetable(raceId: Long): LiveData<TimetableCacheEntity?>
}
