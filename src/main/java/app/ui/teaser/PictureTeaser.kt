/*
 * Renders an article as a 4:3 tappable box. A centered picture, a PremiumLiveLabel at the top end
 * and a pulsation overlay are stacked in it, with a bottom-left column of labels, the title and an
 * optional timestamp/location row. Box children are drawn in declaration order, so each later
 * child lies over the picture. A tap anywhere in the box hands onItemTap a NavAttribute built from
 * the article's id, tracking events and external URL. sectionConfig sets the bottom padding, the
 * region flag, the title layout format and whether a timestamp may appear.
 */
package app.ui.teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import app.models.NavAttribute
import app.teasers.TeaserLayoutFormat
import app.teasers.GenericTeaserTitle
import teasers.SectionConfig
import teasers.LabelWithComments
import teasers.PremiumLiveLabel
import teasers.SelriTiaTeaserImage
import teasers.EvtavioLabel
import teasers.drawPulsation
import app.compose.teaserLabelTextStyle
import java.util.Locale

/**
 * A "Composable" component that displays picture section Teaser in a "pictures mode"
 */
@Composable
fun LivePictureCarousel(
    article: ArticleItem,
    pictures: List<Picture>,
    modifier: Modifier = Modifier,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {
    // The caller's modifier comes first, then click handling and sizing. With
    // matchHeightConstraintsFirst set to true, aspectRatio tries the height constraints before the
    // width; a 300dp-wide box gets about 225dp of height (300 / 1.333).
    Box(
        modifier = modifier
            .clickable(onClick = {
                onItemTap(
                    NavAttribute(article.id, article.trackingEvents, article.externalUrl)
                )
            })
            .fillMaxWidth()
            .aspectRatio(1.333F, true)
            .testTag("pictureTeaser")
    ) {
        // Declared first, so every later child is drawn on top of the picture.
        SelriTiaTeaserImage(
            modifier = Modifier.align(Alignment.Center),
            pictures = pictures,
            sectionConfig = sectionConfig
        )
        PremiumLiveLabel(
            article = article,
            modifier = Modifier.align(Alignment.TopEnd),
            sectionConfig = sectionConfig
        )
        drawPulsation(
            article = article,
            modifier = Modifier.align(Alignment.Center),
            sectionConfig = sectionConfig
        )

        // The bottom inset is 8dp by default. forceTitlePadding raises it to 33dp, which lifts the
        // whole text column 25dp higher.
        val spaceToBeConsidered = if (!sectionConfig.forceTitlePadding) {
            8.dp
        } else {
            33.dp
        }
        // Anchored bottom-left with 10dp on both sides, so the column grows upward from the bottom
        // inset.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = 10.dp,
                    top = 0.dp,
                    end = 10.dp,
                    bottom = spaceToBeConsidered,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LabelWithComments(
                article = article,
                isRegion = sectionConfig.isRegion,
                isLive = article.isLive == true
            )
            EvtavioLabel(article, Modifier)
            Spacer(modifier = Modifier.height(2.dp))
            GenericTeaserTitle(article, sectionConfig.teaserLayoutFormat)
            // All three conditions must hold. In the CAROUSEL layout no timestamp is shown, even
            // when the config allows it and a date exists.
            val showTimeStamp =
                sectionConfig.showTimeStamp && !article.publicationDate.isNullOrEmpty() && sectionConfig.teaserLayoutFormat != TeaserLayoutFormat.CAROUSEL
            // A null isEvtavio counts as not evtavio. With no timestamp and a null or empty
            // location, the row is not created and adds no 2dp top padding.
            if (article.isEvtavio != true && (showTimeStamp || !article.location.isNullOrEmpty())) {
                Row(
                    modifier = Modifier.padding(top = 2.dp)
                ) {
                    if (showTimeStamp) {
                        Text(
                            text = article.publicationDate ?: "",
                            modifier = Modifier.padding(end = 5.dp),
                            maxLines = 1,
                            lineHeight = 18.sp,
                            style = teaserLabelTextStyle(
                                color = colorResource(id = R.color.timestamp_picture_teaser),
                                fontSize = 12.sp
                            ),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // This checks only for null. An empty location still adds an empty Text when
                    // the row exists because of the timestamp. Uppercasing with Locale.ROOT gives
                    // the same letters whatever the device language.
                    article.location?.let {
                        Text(
                            it.uppercase(Locale.ROOT),
                            maxLines = 1,
                            lineHeight = 18.sp,
                            style = teaserLabelTextStyle(
                                fontSize = 12.sp,
                                color = colorResource(id = R.color.teaser_picture_location_label_color)
                            ),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
