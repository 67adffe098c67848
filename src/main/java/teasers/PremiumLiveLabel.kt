/*
 * Draws an optional corner badge on a teaser. It shows a live-video indicator when the section
 * allows live video and the article is live, a premium indicator for paid content otherwise, and
 * nothing in any other case. The layout format sets the badge padding and the height of the live
 * indicator.
 */
package teasers

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.LiveVideoIndicator
import app.teasers.isCompactOrDuo
import app.ui.components.IndicatorSize
import app.ui.components.PremiumIndicator
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun PremiumLiveLabel(
    article: ArticleItem,
    modifier: Modifier,
    sectionConfig: SectionConfig
) {
    Box(modifier = modifier) {
        val isBigLayout = sectionConfig.teaserLayoutFormat.isCompactOrDuo()
        // labelPadding turns true (compact or duo format) into the small-teaser padding and false
        // into the big-teaser padding.
        val padding = dimensionResource(labelPadding(isBigLayout))
        // The live label takes precedence over the premium label
        if (sectionConfig.isLiveVideoEnabled && article.isLive) {
            // Only the live indicator is pinned to the top end of the box. Its height is 28 dp for
            // compact or duo formats and 46 dp for all others.
            LiveVideoIndicator(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height((if (isBigLayout) 28 else 46).dp)
                    .padding(padding)
            )
        } else if (article.paidContent == true) {
            // paidContent is nullable, so a null value counts as not paid and shows no badge.
            PremiumIndicator(
                Modifier.padding(padding),
                stringResource(R.string.premium),
                IndicatorSize.DefaultIndicatorSize
            )
        }
    }
}

@DimenRes
private fun labelPadding(
    isLatestTeaser: Boolean
) = if (isLatestTeaser) {
    R.dimen.premium_label_padding_small_teaser
} else {
    R.dimen.premium_label_padding_big_teaser
}
