/*
 * Diffs the features FeaturesAdapter shows against a new list, reading the old side live from
 * adapter.items, so it must run before those items are replaced.
 */
package features

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.global.Feature

/** Compares the [adapter]'s current items with [newItems]; features are the same when equal. */
class FeaturesDiffCallback(
    private val adapter: FeaturesAdapter,
    private val newItems: List<Feature>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = adapter.items.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items[oldItemPosition] == newItems[newItemPosition]

    /**
     * Equal features count as the same item, so no row is ever reported as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
