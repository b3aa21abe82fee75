/*
 * Shows the newsletter sign-up as a bottom-sheet dialog backed by NewsletterViewModel. The view
 * model's loading flag swaps the sign-up button for a loader. Each emission of its status follows
 * a successful subscription and pops the sheet off the navigation back stack. The dialog opens
 * fully expanded and skips the collapsed state.
 */
package nu.veldezo.event_core.feature.newsletter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.observer.FragmentClickListener
import app.observers.ObserverDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.granfondohincapieseries.R
import databinding.FragmentNewsletterBottomSheetBinding
import ext.EmptyViewBindingAction
import ext.observeValues
import ext.viewBinding
import theme.ColorStatusTints

class NewsletterBottomSheetFragment : Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {
    val binding by viewBinding(FragmentNewsletterBottomSheetBinding::bind, EmptyViewBindingAction)
    val viewModel by viewModels<NewsletterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the container's layout transitions from animating its parent views, so swapping
        // the button and loader animates only inside the container.
        binding.container.layoutTransition.apply {
            setAnimateParentHierarchy(false)
        }

        binding.description.text = getString(R.string.newsletter_description, ColorStatusTints.descriptionArgument())

        binding.signUpButton.setOnClickListener {
            viewModel.subscribe()
        }
        binding.skipButton.apply {
            setTextColor(ColorStatusTints.textColor())
            setOnClickListener { findNavController().popBackStack() }
        }

        // Any value on status closes the sheet. The view model sets it only when the unwrapped
        // subscription result is non-null, so a failed sign-up leaves the sheet open.
        viewModel.status.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.loadingLiveData.observeValues(viewLifecycleOwner) {
            // While loading is true the sign-up button is gone and the loader shown, so the button
            // can't be pressed again during a request. When loading is false, the reverse holds.
            binding.signUpButton.isVisible = !it
            binding.loader.isVisible = it
        }
        binding.signUpButton.setOnClickListener(ClickHandler(this, 2))
        binding.skipButton.setOnClickListener(FragmentClickListener(this, 6))
        viewModel.actionClicked.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 9))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.run {
                // With skipCollapsed the sheet opens at full height and, when dragged down, hides
                // without stopping at the collapsed peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
