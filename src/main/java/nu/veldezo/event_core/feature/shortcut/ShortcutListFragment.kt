/*
 * Lists the selected event's shortcuts. The view model loads them once, when it is created, and
 * each view passes every new list to a fresh ShortcutAdapter. A tap becomes directions, is logged
 * by the shortcut's type and then navigates. The view model outlives the view, so a recreated view
 * shows the list already loaded without a new request.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observers.ClickRouter
import app.observers.DispatchingObserver
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import explore.ShortcutAdapter
import ext.viewBinding
import navigation.lazyNavController
import navigation.navigateTo
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.FragmentShortcutListBinding

/**
 * All shortcuts of the selected event (the timeline's INFO "see all"): a back button, a loader and
 * the shortcuts; a tap opens where the shortcut leads.
 */
@AndroidEntryPoint(Fragment::class)
class ShortcutListFragment : Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {

    val binding by viewBinding(FragmentShortcutListBinding::bind) {
        recyclerView.adapter = null
    }

    val viewModel: ShortcutListViewModel by viewModels()

    @JvmField
    val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen from the back stack logs
        // another view.
        viewModel.analyticsTracker.trackView()
        val adapter = ShortcutAdapter { shortcut -> onShortcutClick(shortcut) }
        binding.recyclerView.adapter = adapter
        // LiveData gives a new observer its latest list, so the new adapter of a recreated view is
        // filled at once.
        viewModel.shortcuts.observe(viewLifecycleOwner) { shortcuts -> adapter.submitList(shortcuts) }
        binding.backButton.setOnClickListener(ClickRouter(this, 25))
        viewModel.loading.observe(viewLifecycleOwner, DispatchingObserver(this, 28))
    }

    /** A shortcut without directions does nothing and logs nothing. */
    private fun onShortcutClick(shortcut: ListShortcut) {
        val directions = shortcut.toDirections() ?: return
        // Types not listed here still navigate but log no click.
        when (shortcut.type) {
            "contact" -> viewModel.analyticsTracker.clickShortcutContact()
            "custom" -> viewModel.analyticsTracker.clickShortcutCustom(shortcut.id, shortcut.name)
            "program" -> viewModel.analyticsTracker.clickShortcutProgram()
            "selfie" -> viewModel.analyticsTracker.clickShortcutSelfie()
        }
        // Reading value resolves the lazy controller on the first tap, not when the view is
        // created.
        navController.value.navigateTo(directions)
    }
}
