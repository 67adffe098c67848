/*
 * Draws a teaser title by handing the article and layout format to drawTitle.
 */
package app.teasers

import androidx.compose.runtime.Composable
import teasers.drawTitle
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun GenericTeaserTitle(
    article: ArticleItem,
    teaserLayoutFormat: TeaserLayoutFormat,
) {
    drawTitle(article, teaserLayoutFormat)
}
