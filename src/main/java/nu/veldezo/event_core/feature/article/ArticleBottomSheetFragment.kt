package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.observers.ObserverDispatcher
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment

/**
 * The article sheet (argument "articleId"), opened from a notification or an article page: the
 * article's page, with a loader until the article arrives. The page's title goes to the view
 * model's title.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment(R.layout.fragment_article_bottom_sheet) {

    val binding by viewBinding(FragmentArticleBottomSheetBinding::bind) {
        webView.webChromeClient = null
    }

    val viewModel: ArticleViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links of the page open in the page itself.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (title != null) viewModel.title.value = title
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading -> binding.loader.isVisible = loading }
        viewModel.article.observe(viewLifecycleOwner) { article ->
            article.url?.let { binding.webView.loadUrl(it) }
        }
        viewModel.title.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
    }
}
