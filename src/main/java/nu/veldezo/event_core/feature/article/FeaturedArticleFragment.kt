package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.listeners.FilterActionClickListener
import app.listeners.ViewClickDispatcher
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentArticlePageBinding

/**
 * The page of a featured update (argument "articleId", opened from the explore page's featured
 * updates): the article in a card that leads to the article sheet, and a button that opens its
 * link.
 */
@AndroidEntryPoint(Fragment::class)
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment(R.layout.fragment_article_page) {

    val binding by viewBinding(FragmentArticlePageBinding::bind)

    val viewModel: ArticleViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.article_featured_title)
        viewModel.loading.observe(viewLifecycleOwner) { loading -> binding.loader.isVisible = loading }
        viewModel.article.observe(viewLifecycleOwner) { article ->
            binding.url.text = article.url
            binding.linkButton.isVisible = article.url != null
            binding.linkButton.setOnClickListener(ViewClickDispatcher(this, article, 1))
            binding.card.setOnClickListener(FilterActionClickListener(article, this, 1))
        }
    }
}
