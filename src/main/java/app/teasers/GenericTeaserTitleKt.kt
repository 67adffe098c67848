package app.teasers

import androidx.compose.runtime.Composable
import teasers.TeaserTitle
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun GenericTeaserTitle(
    article: ArticleItem,
    teaserLayoutFormat: TeaserLayoutFormat,
) {
    // Passes the layout format through unchanged.
    TeaserTitle(article, teaserLayoutFormat)
}
