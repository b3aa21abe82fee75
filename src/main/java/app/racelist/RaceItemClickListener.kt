/*
 * Looks up the Race at a clicked position and hands it to the adapter's click callback.
 */
package app.racelist

import nu.veldezo.event_core.data.model.Race

class RaceItemClickListener(
    private val adapter: RaceListAdapter,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val item: Race = adapter.currentList[position]

        adapter.onRaceClick(item)
    }
}
