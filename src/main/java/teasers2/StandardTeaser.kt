/*
 * Renders one article as a tappable card: an image box with overlay labels, the title, an optional
 * date and location row, and an optional divider. The sectionConfig's layout format sets the sizes
 * and colours. The PeldeRio check selects the tighter type and spacing, and the region-promotion
 * check selects the colours. Advertorials, flagged by isEvtavio, get a tinted background and their
 * own corner label.
 */
package teasers2

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.teaserLabelTextStyle
import app.compose.secondaryFont
import app.models.NavAttribute
import app.teasers.isRegionPromotion
import app.teasers.isPeldeRio
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import teasers.EvtavioLabel
import teasers.LabelWithComments
import teasers.SectionConfig
import teasers.drawPulsation
import teasers.GenericTeaserImage
import teasers.PremiumLiveLabel

@Composable
fun StandardTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (NavAttribute) -> Unit,
    horizontalPadding: Dp = 10.dp,
    showDivider: Boolean = true,
    sectionConfig: SectionConfig
) {
    // The click handler wraps the whole column, including the background, so any point on the card
    // opens the article. It passes the article id, tracking events and external URL on as a
    // NavAttribute.
    Column(
        modifier
            .clickable { onItemTap(NavAttribute(article.id, article.trackingEvents, article.externalUrl)) }
            .then(
                if (article.isEvtavio) Modifier
                    .background(colorResource(R.color.adNativeBackgroundColor))
                else Modifier
            )
    ) {
        // Passing true makes the 1.333 ratio try the incoming height constraints before the width
        // when sizing the image box.
        Box(
            Modifier.aspectRatio(1.333f, true)
        ) {
            // Box children are drawn in order, so the pulsation and labels below sit on top of the
            // image.
            GenericTeaserImage(Modifier.align(Alignment.Center), article, sectionConfig)
            drawPulsation(article, Modifier.align(Alignment.Center), sectionConfig)
            // The premium label goes in the top-end corner, clear of the bottom-start labels.
            PremiumLiveLabel(article, Modifier.align(Alignment.TopEnd), sectionConfig)
            // Advertorials show EvtavioLabel in place of LabelWithComments in the same corner.
            if (article.isEvtavio) {
                EvtavioLabel(article, Modifier.align(Alignment.BottomStart))
            } else {
                LabelWithComments(Modifier.align(Alignment.BottomStart), article, sectionConfig.isRegion)
            }
        }
        // The title takes the column height left after the image, the label row and the divider,
        // and ellipsizes at the line limit. That allows up to 7 × 20sp = 140sp in PeldeRio format,
        // otherwise 5 × 22sp = 110sp.
        Text(
            article.title.orEmpty(),
            Modifier
                .weight(1.0f)
                .padding(
                    horizontalPadding, 5.dp, horizontalPadding,
                    if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 0.dp else 3.dp
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 7 else 5,
            style = TextStyle(
                color = colorResource(if (sectionConfig.teaserLayoutFormat.isRegionPromotion()) R.color.compact_article_region_promotion_text_color else R.color.compact_article_text_color),
                fontSize = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 16.sp else 18.sp,
                fontFamily = FontFamily(secondaryFont),
                textAlign = TextAlign.Start,
                lineHeight = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 20.sp else 22.sp
            ),
        )
        // Date and location labels are hidden at large font scales
        if (Resources.getSystem().configuration.fontScale < 1.3f)
            // The font scale is read from the system-wide configuration, not the app context. The
            // comparison is strict, so a scale of exactly 1.3 already hides the row.
            Row(
                Modifier.padding(
                    10.dp, 3.dp, 10.dp,
                    if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 7.dp else 8.dp
                )
            ) {
                if (sectionConfig.showTimeStamp) {
                    // A missing publication date still renders as an empty text with its 5dp end
                    // padding.
                    Text(
                        text = article.publicationDate.orEmpty(),
                        Modifier.padding(end = 5.dp),
                        lineHeight = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 14.sp else 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            color = Color.DarkGray, fontSize = 12.sp
                        )
                    )
                }
                article.location?.let {
                    // Articles without a location skip this label. It is shown in locale-invariant
                    // upper case.
                    Text(
                        it.uppercase(),
                        lineHeight = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 14.sp else 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            color = colorResource(R.color.teaser_location_label_color),
                            fontSize = 12.sp
                        )
                    )
                }
            }
        if (showDivider) {
            // The divider colour follows the same region-promotion switch as the title colour.
            Divider(
                color = colorResource(if (sectionConfig.teaserLayoutFormat.isRegionPromotion()) R.color.region_promotion_divider_color else R.color.dividerColor)
            )
        }
    }
}
