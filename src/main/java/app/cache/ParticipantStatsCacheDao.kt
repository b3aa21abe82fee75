package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entities.ParticipantStatsCacheEntity

/**
 * The cached multisport stats of each participant (table participant_multisport_stats),
 * implemented by [ParticipantStatsCacheDaoImpl].
 */
@Dao
interface ParticipantStatsCacheDao {

    /** Stores the participant's stats, replacing what was cached for that participant. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ParticipantStatsCacheEntity)

    /** The cached stats of the participant; null while nothing is cached for it. */
    @Query("SELECT * FROM participant_multisport_stats WHERE participantId=? LIMIT 1")
    fun getStats(participantId: Long): LiveData<ParticipantStatsCacheEntity?>
}
