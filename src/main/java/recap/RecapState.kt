/*
 * Recap UI state: the listed articles and a button flag, empty and false by default.
 */
package recap

import com.zenvafen.core.model.data.ArticleItem

data class RecapState(
    val articleList: List<ArticleItem> = emptyList(),
    val showButton: Boolean = false
)
