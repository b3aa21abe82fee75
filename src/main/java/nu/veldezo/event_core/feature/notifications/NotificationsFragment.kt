/*
 * Shows the paged notification list with pull-to-refresh and routes taps to detail screens.
 * NotificationAdapter gets three callbacks: an item tap, dispatched by notification type to an
 * article, the ranking list or a participant; one that opens settings; and one that loads the next
 * page. Pulling to refresh resets and reloads through NotificationsViewModel, whose status feeds
 * the adapter and stops the spinner. Once a non-empty list has finished loading, a
 * BACK_NAV_CLEAR_NOTIFICATIONS flag is set on the previous back-stack entry's saved state.
 */
package nu.veldezo.event_core.feature.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.observers.ObserverDispatcher
import app.observers.ClickRouter
import com.google.android.material.color.MaterialColors
import com.mylaps.eventapp.granfondohincapieseries.R
import databinding.FragmentNotificationsBinding
import directions.ArticleDirections
import directions.ParticipantDirections
import ext.EmptyViewBindingAction
import ext.viewBinding
import kotlinx.coroutines.launch
import navigation.lazyNavController
import notifications.AutoLoad
import notifications.NotificationAdapter
import nu.veldezo.event_core.data.model.Notification
import routing.navigateTo
import util.navigateSafe

class NotificationsFragment : Hilt_NotificationsFragment(R.layout.fragment_notifications) {
    val binding by viewBinding(FragmentNotificationsBinding::bind, EmptyViewBindingAction)

    val viewModel by viewModels<NotificationsViewModel>()
    private val navController by lazyNavController()

    /** The navigation controller as the merged click listeners read it (the back button). */
    @JvmField
    val navControllerLazy = lazyNavController()
    /**
     * Finished participants navigate with the participant's own directions. Passed and started
     * ones build ParticipantDirections from its race id and id. Notification types without a
     * branch do nothing on tap.
     */
    @JvmField
    val adapter = NotificationAdapter(
        { notification ->
            when (notification) {
                is Notification.Article -> navigateSafe(
                    navController,
                    ArticleDirections(notification.articleId)
                )

                is Notification.OfficialResults -> navigateTo(
                    R.id.action_notificationsFragment_to_ranking_list,
                    navController
                )

                is Notification.ParticipantFinished -> navigateSafe(
                    navController,
                    notification.participant.directions()
                )

                is Notification.ParticipantPassed -> navigateSafe(
                    navController,
                    ParticipantDirections(notification.participant.eventRaceId, notification.participant.id)
                )

                is Notification.ParticipantStarted -> navigateSafe(
                    navController,
                    ParticipantDirections(notification.participant.eventRaceId, notification.participant.id)
                )

                else -> {}
            }
        },
        { navigateTo(R.id.action_notificationsFragment_to_settingsFragment, navController) },
        {
            // Loads the next page only when the pagination links point to one
            val model = viewModel
            // A missing pagination or links object counts as no next link, so on the last page
            // this callback does nothing.
            val next = model.pagination?.links?.next
            if (next != null) {
                // Runs in viewModelScope, so the load survives view recreation and is cancelled
                // only when the view model is cleared.
                model.viewModelScope.launch { model.loadPage(next) }
            }
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loader.start()

        binding.back.setOnClickListener(ClickRouter(this, 4))

        binding.swipeRefresh.apply {
            setColorSchemeColors(
                MaterialColors.getColor(this, R.attr.colorPrimary),
                MaterialColors.getColor(this, R.attr.colorAccent),
            )
            setOnRefreshListener { viewModel.resetAndLoad() }
        }

        binding.recycler.apply {
            addOnScrollListener(AutoLoad(this@NotificationsFragment))
            adapter = this@NotificationsFragment.adapter
        }

        adapter.sectioner = ObserverDispatcher(this, 10)
        viewModel.refreshing.observe(viewLifecycleOwner, app.clicks.ObserverDispatcher(this, 5))
        // Every status emission stops the refresh spinner, whether a pull started it or not, and
        // hands the list to the adapter's asynchronous update.
        viewModel.status.observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing = false
            adapter.updateAsync(state.notifications)
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (!state.loading && state.notifications.isNotEmpty()) {
                // Written only after loading ends with at least one notification. With no previous
                // back-stack entry, nothing is written.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    DashboardFragmentBottomNav.BACK_NAV_CLEAR_NOTIFICATIONS, true
                )
            }
        }
    }

    /** Loads the next page when the pagination links point to one (AutoLoad, on scrolling to the end). */
    fun loadNextPage() {
        // Returns early when pagination, its links or the next link is absent. Otherwise it loads
        // the page the same way as the adapter's third callback.
        val next = viewModel.pagination?.links?.next ?: return
        viewModel.viewModelScope.launch { viewModel.loadPage(next) }
    }
}
