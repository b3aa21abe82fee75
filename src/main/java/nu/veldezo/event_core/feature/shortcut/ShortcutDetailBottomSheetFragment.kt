package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.click.ClickHandler
import app.click.ClickHandler2
import app.observers.DispatchingObserver
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment

/**
 * The detail sheet of a custom shortcut (argument "shortcutId"): its page, a button that opens its
 * link and one that opens the shortcut's destination, with a loader until the shortcut arrives.
 * The page's title goes to the view model's title.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ShortcutDetailBottomSheetFragment :
    Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail_bottom_sheet) {

    val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind) {
        webView.webChromeClient = null
    }

    val viewModel: ShortcutViewModel by viewModels()

    /** The shortcut shown: the loaded one, or until it arrives the one of the argument (without url). */
    val shortcut: Shortcut
        get() = viewModel.shortcut.value ?: Shortcut(viewModel.shortcutId, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (title != null) viewModel.title.value = title
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading -> binding.loader.isVisible = loading }
        viewModel.shortcut.observe(viewLifecycleOwner) { shortcut ->
            binding.linkButton.isVisible = shortcut.url != null
            shortcut.url?.let { binding.webView.loadUrl(it) }
        }
        viewModel.title.observe(viewLifecycleOwner, DispatchingObserver(this, 27))
        binding.destinationButton.setOnClickListener(ClickHandler(this, 18))
        binding.linkButton.setOnClickListener(ClickHandler2(this, 12))
    }
}
