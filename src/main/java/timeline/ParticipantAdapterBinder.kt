package timeline

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Sets the fragment's participant adapter on the given [RecyclerView]
 */
class ParticipantAdapterBinder(val fragment: TimelineFragment) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        // Replaces any adapter already set with whatever fragment.participantAdapter returns now.
        recyclerView.adapter = fragment.participantAdapter
    }
}
