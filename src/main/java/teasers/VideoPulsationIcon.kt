/*
 * Draws a video indicator on a teaser when the article is a video. The section config decides
 * whether the indicator uses the live style.
 */
package teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.IndicatorSize
import app.ui.components.IndicatorStyle
import components.videoIndicator
import app.teasers.TeaserLayoutFormat
import app.teasers.isCompact
import app.teasers.isDuo
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun drawPulsation(
    article: ArticleItem,
    modifier: Modifier,
    sectionConfig: SectionConfig
) {
    // A null video flag is treated as not a video, so nothing is drawn.
    if (article.video == true) {
        val size = if (sectionConfig.teaserLayoutFormat.isDuo() || sectionConfig.teaserLayoutFormat == TeaserLayoutFormat.VIDEO_CAROUSEL)
            IndicatorSize.DefaultIndicatorSize
        else if (sectionConfig.teaserLayoutFormat.isCompact())
            IndicatorSize.DefaultIndicatorSize
        else
            IndicatorSize.DefaultIndicatorSize
        // Live style needs both live video enabled for the section and a live article. For
        // example, a live article in a section with live video disabled gets the default style.
        return videoIndicator(
            modifier = modifier,
            indicatorStyle = if (sectionConfig.isLiveVideoEnabled && article.isLive) IndicatorStyle.Live else IndicatorStyle.Default,
            indicatorSize = size,
        )
    }
}
