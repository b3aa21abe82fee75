package statistics

/**
 * One cell of a participant's statistics grid: [value] above its [description]. [type] tells the
 * stats apart (1 distance, 2 average pace, 3 finish or expected finish time, 4 rank) and is the
 * row's stable id.
 */
data class ParticipantStat(
    val type: Long,
    val value: String,
    val description: String,
)
