/*
 * Draws a full-width, tappable picture teaser in which the image fills a Box and labels, title,
 * timestamp and location are laid over it. showTimeStamp is worked out once from the section
 * config and the article, and then decides whether the bottom row is drawn.
 */
package app.teasers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.compose.teaserLabelTextStyle
import app.models.NavAttribute
import teasers.EvtavioLabel
import teasers.LabelWithComments
import teasers.PremiumLiveLabel
import teasers.SectionConfig
import teasers.GenericTeaserImage
import teasers.drawPulsation
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import java.util.Locale

@Composable
fun PictureTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (NavAttribute?) -> Unit,
    sectionConfig: SectionConfig,
) {
    // Example: with showTimeStamp enabled in the section and a publicationDate of "12:30", the
    // timestamp shows unless the layout is CAROUSEL; a null or empty date always hides it.
    val showTimeStamp = sectionConfig.showTimeStamp && !article.publicationDate.isNullOrEmpty() && sectionConfig.teaserLayoutFormat != TeaserLayoutFormat.CAROUSEL

    // Box draws its children in declaration order, so the image sits at the bottom and the labels,
    // pulsation and text column are drawn over it.
    Box(
        modifier
            .clickable {
                // A tap anywhere on the teaser reports the article's id, tracking events and
                // external URL together as one NavAttribute.
                onItemTap(NavAttribute(article.id, article.trackingEvents, article.externalUrl))
            }
            .fillMaxWidth()
            .testTag("pictureTeaser")

    ) {
        GenericTeaserImage(Modifier.align(Alignment.Center), article, sectionConfig)
        PremiumLiveLabel(article, Modifier.align(Alignment.TopEnd), sectionConfig)
        drawPulsation(article, Modifier.align(Alignment.Center), sectionConfig)
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 10.dp, end = 10.dp, bottom = if(sectionConfig.forceTitlePadding) 33.dp else 8.dp)
        ) {
            LabelWithComments(article = article, isRegion = sectionConfig.isRegion)
            EvtavioLabel(article, Modifier)
            Spacer(Modifier.height(2.dp))
            GenericTeaserTitle(article, sectionConfig.teaserLayoutFormat)
            // Evtavio articles never get the timestamp or location row, whatever showTimeStamp
            // says.
            if (!article.isEvtavio) {
                val location = article.location
                // The Row, along with its top padding, is left out when there is neither a
                // timestamp nor a non-empty location.
                if (showTimeStamp || !location.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.padding(top = 2.dp)
                    ) {
                        if (showTimeStamp) {
                            Text(
                                text = article.publicationDate ?: "",
                                modifier = Modifier.padding(end = 5.dp),
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(colorResource(R.color.timestamp_picture_teaser), fontSize = 12.sp)
                            )
                        }
                        if (location != null) {
                            // Locale.ROOT keeps the uppercasing the same on every device,
                            // regardless of the user's language settings.
                            Text(
                                text = location.uppercase(Locale.ROOT),
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(colorResource(R.color.teaser_picture_location_label_color), fontSize = 12.sp)
                            )
                        }
                    }
                }
            }
        }

    }
}
