/*
 * Wraps the following fetch between the view model's start and finish loading calls.
 */
package app.following

import ext.unwrap
import nu.veldezo.event_core.feature.following.FollowingViewModel

suspend fun loadFollowing(viewModel: FollowingViewModel) {
    viewModel.startLoading()
    viewModel.participantsRepository.getFollowing().unwrap()
    viewModel.finishLoading()
}
