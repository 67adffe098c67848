/*
 * Renders a teaser block on the teaser background colour: a picture carousel, then a timeline of
 * moments, then a read-more button. The moment rows and the button all send the same NavAttribute,
 * built from the article, to onItemTap. The carousel gets the article's own picture first,
 * followed by any extra pictures. It also gets a copy of sectionConfig that forces a gradient in
 * the background colour so it blends into the block. A separate loading indicator draws three
 * staggered circles that grow and fade in a loop, and it shares no state with the teaser.
 */
package app.ui.teaser

import android.text.format.DateUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.drawReadMoreButton
import app.compose.teaserLabelTextStyle
import app.compose.robotoRegular
import app.models.NavAttribute
import app.teasers.TeaserLayoutFormat
import com.dallania.module.network.model.Moment
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import effects.fadingEdge
import java.util.Locale
import teasers.SectionConfig
import timeline.drawTimeline

/**
 * A null moments list draws no timeline rows, leaving only the carousel and the button.
 */
@Composable
fun SelriTiaTeaser(
    article: ArticleItem,
    pictures: List<Picture>?,
    moments: List<Moment>?,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {

    Column (
        modifier = Modifier
            .background(colorResource(id = R.color.selritia_teaser_background_color))
    ) {

        //LivePictureCarousel
        LivePictureCarousel(
            article = article,
            pictures = listOfNotNull(article.picture) + (pictures ?: emptyList()),
            onItemTap = onItemTap,
            sectionConfig = sectionConfig.copy(
                forceImageGradient = true,
                teaserLayoutFormat = TeaserLayoutFormat.UNO,
                gradientColor = colorResource(id =  R.color.selritia_teaser_background_color)
            )
        )

        //Timeline here
        moments?.forEachIndexed { index, moment ->

            val relativeTime = moment.dateTime?.let {
                // dateTime is read as epoch milliseconds and compared with the current clock,
                // giving abbreviated relative text such as "5 min. ago". A null dateTime yields
                // null, which shows as an empty timestamp below.
                DateUtils.getRelativeTimeSpanString(
                    it.toLong(),
                    System.currentTimeMillis(),
                    0,
                    DateUtils.FORMAT_ABBREV_ALL
                ).toString()
            }

            // Only the last row gets the fading edge. With a single moment, index 0 is both last
            // and first, so that row fades and is also drawn as the first timeline item.
            val modifier = if (index == (moments.size - 1)) {
                 Modifier.fadingEdge(colorResource(id = R.color.selritia_teaser_background_color))
            } else {
                Modifier
            }

            // clickable is chained after drawTimeline, so the tap area covers the whole decorated
            // row.
            val clickedModifier = modifier.drawTimeline(
                mainItemBackgroundColor = colorResource(id = R.color.primaryBackgroundColor),
                lineColor = colorResource(id = R.color.most_recent_timeline_line),
                circleColor = colorResource(id = R.color.most_recent_timeline_circle),
                circleWidth = 10.dp,
                circleRadius = 2.dp,
                lineWidth = 4.dp,
                roundedCorners = 1.dp,
                first = index == 0 //first item
            ).clickable {
                // Every row opens the same article; nothing about the tapped moment is passed on.
                onItemTap(NavAttribute(
                    id = article.id,
                    trackingEvents = article.trackingEvents,
                    externalUrl = article.externalUrl
                ))
            }


            Box(modifier = clickedModifier) {
                // The start and top padding offset the timestamp, title and summary from the edge
                // of the decorated box.
                Column(modifier = Modifier.padding(start = 20.dp, top = 10.dp)) {

                    //TimeStamp
                    Text(
                        text = relativeTime ?: "" ,
                        modifier = Modifier.padding(end = 5.dp),
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            color = colorResource(id = R.color.most_recent_timestamp),
                            fontFamily = robotoRegular,
                            fontSize = 14.sp
                        )
                    )

                    //Title
                    val maxLine = if(moment.title.isNullOrBlank()){
                        // Without a title, the summary may wrap to two lines. With a title, the
                        // title and the summary take one line each, so either way a row holds at
                        // most two 16sp lines of text under the timestamp.
                        2
                    } else {
                        1
                    }

                    // This default style is used for the summary only when there is no title; the
                    // branch below replaces it.
                    var textStyle = teaserLabelTextStyle(
                        fontSize = 14.sp
                    )

                    // Blank titles count as missing, so a title of spaces is not drawn and the
                    // summary keeps the default style and two lines.
                    if (!moment.title.isNullOrBlank()) {
                        Text(
                            text = moment.title ?: "",
                            modifier = Modifier.padding(end = 5.dp),
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Clip,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                fontSize = 14.sp
                            )
                        )

                        // With a title above it, the summary is drawn in white
                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(robotoRegular),
                            textAlign = TextAlign.Start
                        )
                    }

                    // A null summary is drawn as empty text, so the row still takes its timestamp
                    // and padding height.
                    Text(
                        text = moment.summary ?: "" ,
                        modifier = Modifier.padding(end = 5.dp),
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = maxLine,
                        style = textStyle
                    )
                }
            }
        }

        //ReadMore
        Box(
            modifier = Modifier.padding( vertical = 20.dp).align(Alignment.CenterHorizontally)
        ) {
            // Locale.ROOT makes the uppercase label independent of the device locale; for example,
            // a Turkish locale would otherwise map "i" to a dotted capital.
            drawReadMoreButton(
                modifier = Modifier.padding(horizontal = 30.dp),
                text = stringResource(id = R.string.selritia_teaser_read_more).uppercase(Locale.ROOT),
                contentColor = colorResource(id = R.color.selritia_teaser_background_color),
                onTap = {
                    onItemTap(
                        NavAttribute(
                            id = article.id,
                            trackingEvents = article.trackingEvents,
                            externalUrl = article.externalUrl
                        )
                    )
                }
            )
        }
    }
}



/**
 * Each circle animates its value from 0 to 1; that value drives both its scale and its
 * transparency.
 */
@Composable
fun RippleLoadingAnimation(
    color: androidx.compose.ui.graphics.Color = Color.White,
    duration: Int = 2400,
    size: Dp = 18.dp
) {
    // Each Animatable is remembered on its own, so the list is rebuilt on recomposition while the
    // animation state survives.
    val loadingRipples = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) }
    )

    // LaunchedEffect(Unit) starts each loop once, when the composable enters composition. A later
    // change to duration does not restart loops that are already running.
    loadingRipples.forEachIndexed { i, animatable ->
        LaunchedEffect(Unit) {
            // The delays stagger the circles evenly. With the default 2400 ms they are 800, 1600
            // and 2400 ms, so each circle runs one third of a cycle behind the one before.
            kotlinx.coroutines.delay(duration / 3L * (i + 1))
            // Each cycle runs linearly from 0 to 1 over duration, then jumps back to 0 and repeats
            // without end.
            animatable.animateTo(
                1f,
                infiniteRepeatable(
                    tween(durationMillis = duration, easing = LinearEasing),
                    RepeatMode.Restart
                )
            )
        }
    }

    Box(
        Modifier
            .size(size)
            .background(Color.Transparent)
    ) {
        // A circle still in its delay has value 0, so it is scaled to nothing and stays invisible.
        // At value 0.25 a circle is drawn at a quarter of its size with alpha 0.75, and at 1 it is
        // full size and fully transparent. Scaling does not change layout, so the outer box always
        // keeps the given size.
        for (i in loadingRipples.indices) {
            Box(
                modifier = Modifier
                    .scale(loadingRipples[i].value)
                    .size(size)
                    .clip(CircleShape)
                    .background(color.copy(1 - loadingRipples[i].value))
            )
        }
    }
}
