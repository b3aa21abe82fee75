package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/**
 * One page of a ranking's results, with the ranking's title and the participant it is about (if
 * any) in [meta].
 */
data class RankingPagedCollection(
    val data: List<Participant> = emptyList(),
    val pagination: Pagination? = null,
    val meta: Meta? = null,
) {
    /** Same as [data]. */
    val participants: List<Participant>
        get() = data

    data class Meta(
        val title: String? = null,
        val participant: Participant? = null,
    )
}
