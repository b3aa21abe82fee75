/*
 * When invoked, launches a next-page fetch in the view model's scope using the pagination's next
 * link. With no pagination, links or next link, it does nothing.
 */
package features

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class LoadNextPageAction(val fragment: FindParticipantsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.pagination?.links?.next?.let { link ->
            viewModel.viewModelScope.launch {
                viewModel.findParticipantsNextPage(link)
            }
        }
    }
}
