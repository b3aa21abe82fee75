package app.article

import androidx.navigation.NavDirections

/** The article pages' directions. */
object ArticleDirections {
    /** From an article card to the article's detail: the article sheet of [directions.ArticleDirections]. */
    class ToArticleDetail(articleId: Long) : NavDirections by directions.ArticleDirections(articleId)
}
