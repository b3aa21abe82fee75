package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.MultiSportStatsItem

/**
 * One row of participant_multisport_stats: a participant's multisport stats, stored as one JSON
 * string.
 */
@Entity(tableName = "participant_multisport_stats")
data class ParticipantStatsCacheEntity(
    @PrimaryKey @JvmField val participantId: Long,
    @JvmField val stats: List<MultiSportStatsItem>?,
)
