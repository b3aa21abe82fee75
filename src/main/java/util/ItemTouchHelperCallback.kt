package util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe detection for a list whose rows can be swiped to the left. The swiped row's position is
 * kept in [position] and handed with the row and the direction to [owner].
 */
class ItemTouchHelperCallback(private val owner: ItemTouchHelperCallbackOwner) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /** The adapter position of the last swiped row, -1 before the first swipe. */
    var position: Int = RecyclerView.NO_POSITION

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        position = viewHolder.bindingAdapterPosition
        owner.onSwiped(viewHolder, direction, position)
    }

    /** The screen that handles the swipes. */
    interface ItemTouchHelperCallbackOwner {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }
}
