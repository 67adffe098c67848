/*
 * Records which list item is first visible and how far it is scrolled.
 */
package app.article.state

data class ArticleScrollState(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int
)
