/*
 * Stores the swiped adapter position on the fragment's item touch helper, replacing any earlier
 * one.
 */
package app.following

import nu.veldezo.event_core.feature.following.FollowingFragment

class FollowingSwipeListener(
    private val fragment: FollowingFragment,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.itemTouchHelper.position = position
    }
}
