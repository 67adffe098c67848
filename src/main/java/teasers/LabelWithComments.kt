/*
 * Draws a teaser's header: an optional live indicator, then a coloured row holding the article
 * label and its comment count. isRegion switches both the row background and the label's region
 * style. isLive defaults to the article's own flag but the caller can override it.
 * SelritiaIndicator is the live block, a fixed-height strip with an animation and a bold one-line
 * text.
 */
package teasers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ChipStyle
import app.ui.components.CounterSize
import app.ui.components.CounterView
import app.ui.components.Label
import app.ui.components.Region2
import app.ui.teaser.RippleLoadingAnimation
import app.compose.defaultFontFamily
import app.compose.teaserLabelTextStyle
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun LabelWithComments(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    isRegion: Boolean = false,
    isLive: Boolean = article.isLive
) {

    val brandColor = colorResource(R.color.brandColor)

    // With isRegion the region colour is used, otherwise the brand colour; the same flag passes
    // Region2.REGION to the label below, so both change together.
    val backgroundColor = if (isRegion) colorResource(R.color.regionPrimaryColor_noDark) else brandColor
    Row(
        modifier = modifier.widthIn(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The live indicator sits outside the coloured inner row, so it keeps its own background
        // rather than the label colour.
        if (isLive) {
            SelritiaIndicator()
        }
        val label = article.label
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Evtavio labels are left out here. EvtavioLabel renders them with its prefix.
            if (!label.isNullOrEmpty() && !article.isEvtavio) {
                Label(
                    text = label,
                    region = if (isRegion) Region2.REGION else null,
                    chipStyle = ChipStyle.DarkChipStyle
                )
            }

            // The counter shows only when commentsEnabled is exactly true, so null counts as off,
            // and the count is above zero, with a null count taken as 0; for example enabled true
            // with count null hides it, while count 3 shows 3.
            if (article.commentsEnabled == true && (article.commentCount ?: 0) > 0) {
                CounterView(
                    counterSize = CounterSize.Default,
                    count = article.commentCount ?: 0
                )
            }
        }
    }
}

@Composable
fun SelritiaIndicator() {
    val backgroundColor = colorResource(R.color.live_label_background)
    Row(
        modifier = Modifier
            .height(24.dp)
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(2.dp))
        RippleLoadingAnimation(
            color = colorResource(R.color.live_label_indicator),
        )
        // weight(1f, fill = false) lets the text use at most the width left after the spacer and
        // animation without stretching to fill it; with one line and ellipsis, a long string is
        // cut off instead of widening the strip.
        Text(
            text = stringResource(R.string.Live),
            modifier = Modifier
                .padding(end = 5.dp)
                .weight(1f, fill = false),
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = teaserLabelTextStyle(
                fontFamily = defaultFontFamily,
                color = colorResource(R.color.live_label_text)
            )
        )
    }
}
