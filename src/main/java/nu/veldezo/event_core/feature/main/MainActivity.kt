package nu.veldezo.event_core.feature.main

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.main.DestinationChangedListener
import app.main.GpsServiceObserver
import app.main.InjectableActivity
import app.main.MainActivityObserver
import app.main.NotificationObserver
import app.main.ParticipantObserver
import app.main.ProfileObserver
import app.observers.ObserverDispatcher
import app.observers.DispatchingObserver
import app.prefs.PreferenceStore
import com.mylaps.eventapp.granfondohincapieseries.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import notifications.NotificationsHelper
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.ActivityMainBinding
import nu.veldezo.event_core.feature.notifications.DashboardFragmentBottomNav
import review.InAppReviewDelegate
import theme.ColorStatusTints

/**
 * The app's single activity: the navigation host with the navigation graph and the bottom
 * navigation, branded with the selected event's colours. Injected through app.main.ActivityInjector
 * (its base InjectableActivity is the hand-written Hilt base).
 */
class MainActivity : InjectableActivity() {
    @Inject
    lateinit var inAppReviewDelegate: InAppReviewDelegate

    val viewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
        private set

    /** The destinations of the bottom navigation; the bar shows only on these (DestinationChangedListener). */
    @JvmField
    val bottomNavDestinations: Set<Int> = setOf(R.id.explore, R.id.timeline, R.id.tracking_map, R.id.ranking_list, R.id.profile)

    /** The navigation host's controller; there once the layout is set. */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /** The message bar for API errors: created on first use, then given each message and shown. */
    @JvmField
    val errorDialog: Lazy<AlertDialog> = lazy {
        AlertDialog.Builder(this).setPositiveButton(android.R.string.ok, null).create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The appearance chosen in Settings > Appearance (AppAppearance.setting); the appearance
        // screen recreates this activity after a change.
        AppCompatDelegate.setDefaultNightMode(
            PreferenceStore.defaultPreferences.getInt("dark_mode_setting", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The start follows the selected event: its home, or on a first launch the events overview.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph).apply {
            if (PreferenceStore.getSelectedEventId() == null) setStartDestination(R.id.events_overview)
        }

        setUpBottomNavigation()
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
        // Back on the screen below the notification list (BACK_NAV_CLEAR_NOTIFICATIONS), the unread dot clears.
        navController.addOnDestinationChangedListener { controller, _, _ ->
            if (controller.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(DashboardFragmentBottomNav.BACK_NAV_CLEAR_NOTIFICATIONS) == true) {
                NotificationsHelper.setExistsUnreadNotifications(false)
            }
        }
        lifecycleScope.launch {
            navController.currentBackStack.collect { viewModel.backStackEntries.value = it }
        }
        applyEvent(ColorStatusTints.event.value)

        viewModel.currentEvent.observe(this, MainActivityObserver(this, 0))
        viewModel.profileSetupEvent.observe(this, MainActivityObserver(this, 1))
        viewModel.eventRefresh.observe(this, NotificationObserver(this, 0))
        viewModel.notificationAction.observe(this, NotificationObserver(this, 1))
        viewModel.profile.observe(this, ProfileObserver(this, 0))
        viewModel.participantEvent.observe(this, ProfileObserver(this, 1))
        viewModel.errors.observe(this, GpsServiceObserver(this, 0))
        viewModel.gpsTrackingActive.observe(this, GpsServiceObserver(this, 1))
        viewModel.selectedParticipant.observe(this, ParticipantObserver.INSTANCE)
        viewModel.navigation.observe(this) { navigate(it) }
        viewModel.followedParticipants.observe(this, DispatchingObserver(this, 6))
        viewModel.circuitBreakerEvent.observe(this, ObserverDispatcher(this, 8))
    }

    /**
     * Tints the bottom navigation and the status bar with the event's colours
     * (ColorStatusTints.theme follows ColorStatusTints.event); the app's own colours without an
     * event.
     */
    fun applyEvent(event: Event?) {
        val primary = ColorStatusTints.theme.primary
        val unselected = ContextCompat.getColor(this, R.color.bottom_nav_unselected)
        val itemColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(primary, unselected),
        )
        binding.bottomNav.itemIconTintList = itemColors
        binding.bottomNav.itemTextColor = itemColors
        window.statusBarColor = primary
    }

    /**
     * Tapping an item opens its destination as a tab: the back stack returns to the start
     * destination, keeping the state of the tab left, and the tab's saved state comes back.
     * Tapping the item in view again is passed on as MainViewModel.bottomNavigationItem. The
     * checked item follows the destination.
     */
    private fun setUpBottomNavigation() {
        binding.bottomNav.setOnItemSelectedListener { item ->
            navigateToTab(item.itemId)
            true
        }
        binding.bottomNav.setOnItemReselectedListener { item ->
            viewModel.bottomNavigationItem.value = item.itemId
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNav.menu.forEach { item ->
                if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
            }
        }
    }

    private fun navigateToTab(destinationId: Int) {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        navController.navigate(destinationId, null, options)
    }

    /**
     * Navigates as MainViewModel asks: a bottom navigation destination as its tab. Explore, asked
     * for when an event is entered, becomes the start in place of the left event's screens and
     * saved tabs.
     */
    private fun navigate(directions: NavDirections) {
        if (directions.actionId == R.id.explore) {
            bottomNavDestinations.forEach { navController.clearBackStack(it) }
            navController.graph.setStartDestination(R.id.explore)
            navController.navigate(R.id.explore, null, NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
        } else if (directions.actionId in bottomNavDestinations) {
            navigateToTab(directions.actionId)
        } else {
            navController.navigate(directions)
        }
    }
}
