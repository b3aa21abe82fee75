package nu.veldezo.event_core.feature.article

import analytics.AnalyticsSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ArticleApi
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.apiCall
import ext.unwrap
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Article
import theme.ColorStatusTints

/**
 * The article of argument "articleId" of the selected event (GET events/{eventId}/articles/{id}),
 * loaded on opening, and the title of its page once shown ([title], logged as "update_view").
 */
@HiltViewModel
class ArticleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val articleApi: ArticleApi,
    analyticsSender: AnalyticsSender,
) : BaseViewModel() {

    @JvmField
    val tracker: AnalyticsSender = analyticsSender

    @JvmField
    val articleId: Long = savedStateHandle.get<Long>("articleId") ?: -1L

    private val articleData = MutableLiveData<Article>()
    val article: LiveData<Article> = articleData

    /** The title of the article's page, set by the screen that shows the page. */
    val title = MutableLiveData<String>()

    init {
        // Without a selected event there is no article to load.
        ColorStatusTints.getEventId()?.let { eventId ->
            viewModelScope.launch {
                startLoading()
                apiCall { articleApi.getArticle(articleId, eventId) }.unwrap()?.let { articleData.value = it }
                stopLoading()
            }
        }
    }
}
