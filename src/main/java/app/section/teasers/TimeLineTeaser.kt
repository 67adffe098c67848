/*
 * Draws one compact timeline row for a TeaserItem, with text on the left and an image with
 * overlays on the right. The text column shows the time since publication, an optional location
 * and a title of up to three lines. The right-hand box stacks the teaser image with pulsation,
 * premium/live and comment-count overlays. Tapping anywhere on the row sends onItemTap a
 * NavAttribute built from the item's id, tracking events and external URL. The text reads
 * teaserItem directly, while every overlay receives the single toArticleItem conversion plus the
 * shared sectionConfig.
 */
package app.section.teasers

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.compactTeaserTitleTextStyle
import app.compose.teaserLabelTextStyle
import app.compose.robotoRegular
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.TeaserItem
import app.models.NavAttribute
import teasers.SectionConfig
import teasers.LabelWithComments
import teasers.GenericTeaserImage
import teasers.drawPulsation
import teasers.PremiumLiveLabel

@Composable
fun TimeLineTeaser(
    teaserItem: TeaserItem,
    onItemTap: (NavAttribute) -> Unit,
    @ColorRes textColorRes: Int = R.color.compact_article_text_color,
    sectionConfig: SectionConfig,
    useTopPadding: Boolean = true,
    modifier: Modifier

) {
    // The item is converted once per composition and then shared by all four image overlays, so
    // they all describe the same article data.
    val item = teaserItem.toArticleItem()
    // The value goes into the row's vertical padding, so it applies to both top and bottom.
    // Because padding sits before height(95.dp), a padded row is 95 + 2 × 10 = 115 dp tall, and an
    // unpadded one is exactly 95 dp.
    val topPadding = if (useTopPadding) {
        10.dp
    } else {
        0.dp
    }
    Box(
        modifier = modifier
    ) {
        // clickable comes before padding in the modifier chain, so the tap area also covers the
        // padding around the content.
        Row(
            modifier = Modifier
                .clickable {
                    onItemTap(NavAttribute(teaserItem.id, teaserItem.trackingEvents, teaserItem.externalUrl))
                }
                .padding(horizontal = 10.dp, vertical = topPadding)
                .height(95.dp)
                .testTag("compactTeaser"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the image box leaves.
            // align(Alignment.Top) overrides the row's centre alignment for this column only, and
            // the image box stays vertically centred.
            Column(
                Modifier
                    .weight(1f)
                    .padding(end = 10.dp, bottom = 10.dp)
                    .align(Alignment.Top)
            ) {
                Row(modifier = Modifier.align(Alignment.Start)) {
                    // A null timeSincePublication renders an empty string, so the location still
                    // sits in the same place. The explicit fontSize and lineHeight take precedence
                    // over the values in the passed style.
                    Text(
                        text = teaserItem.timeSincePublication ?: "",
                        modifier = Modifier.padding(
                            end = 5.dp
                        ),
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            colorResource(R.color.most_recent_timestamp),
                            robotoRegular,
                            14.sp
                        )
                    )
                    // The location label is composed only when a location is present, and
                    // FontWeight.Black overrides the weight from teaserLabelTextStyle.
                    teaserItem.location?.let {
                        Text(
                            text = it,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Black,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                colorResource(R.color.most_recent_timestamp),
                                robotoRegular,
                                14.sp
                            )
                        )
                    }
                }
                // The title is capped at three lines and ends in an ellipsis when truncated. Its
                // colour comes from textColorRes, so callers can restyle it without touching
                // compactTeaserTitleTextStyle.
                Text(
                    text = teaserItem.title ?: "",
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorResource(textColorRes),
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    style = compactTeaserTitleTextStyle()
                )
            }
            // With matchHeightConstraintsFirst set to true, the width is derived from the height
            // constraint: the row's 95 dp height gives a width of about 95 × 1.333 ≈ 126.6 dp.
            Box(
                modifier = Modifier
                    .aspectRatio(
                        1.333f,
                        true,
                    )
            ) {
                // Box draws its children in order, so the image is at the bottom and each later
                // call paints over it at its own alignment.
                GenericTeaserImage(
                    article = item,
                    sectionConfig = sectionConfig
                )
                drawPulsation(
                    article = item,
                    modifier = Modifier.align(Alignment.Center),
                    sectionConfig = sectionConfig
                )
                PremiumLiveLabel(
                    article = item,
                    modifier = Modifier.align(Alignment.TopEnd),
                    sectionConfig = sectionConfig
                )
                // Only this overlay receives sectionConfig.isRegion instead of the whole
                // sectionConfig, and its arguments are passed by position: modifier, article,
                // flag.
                LabelWithComments(
                    Modifier.align(Alignment.BottomStart),
                    item,
                    sectionConfig.isRegion
                )
            }
        }
    }
}
