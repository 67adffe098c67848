/*
 * Renders a single-line live ticker, with a fixed label on the left and a scrolling, tappable
 * strip of articles on the right. Ticker calls createText to build one AnnotatedString in which
 * each article's date, title and divider carry a string annotation holding that article's title.
 * An optional action link follows the articles. On tap, the annotation under the finger is matched
 * back to an article by title, or else falls through to the action's uri, and the result goes to
 * onItemTap as a NavAttribute.
 */
package app.ticker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.compactTeaserTitleTextStyle
import app.compose.regionPromotionTitle
import app.models.NavAttribute
import com.dallania.module.network.model.TickerAction
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem

/**
 * The opt-in covers basicMarquee and MarqueeSpacing. backgroundColor defaults to the ticker row
 * colour resource and fills the whole row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Ticker(tickerItems: List<ArticleItem>, action: TickerAction?,backgroundColor: Color = colorResource(R.color.ticker_row_bg_color), onItemTap: (navAttribute: NavAttribute) -> Unit) {
    // The row and the label box share this height, so the label image and its text span the full
    // ticker height.
    val tickerHeight = dimensionResource(R.dimen.ticker_height)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(tickerHeight)
            .background(backgroundColor)

    ) {
        // The label text is drawn over the image, centred vertically at the start with 10 dp of
        // horizontal padding.
        Box(modifier = Modifier.height(tickerHeight)) {
            Image(painterResource(id = R.drawable.live_label), null, Modifier)
            val label = stringResource(R.string.ticker_name)
            Text(
                label.uppercase(),
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .align(Alignment.CenterStart),
                maxLines = 1,
                style = regionPromotionTitle
            )
        }

        // The same AnnotatedString is used for display and for looking up annotations in onClick,
        // so offsets in the tap handler refer to this text.
        val text = createText(tickerItems, action)

        // The marquee scrolls at 40 dp per second and restarts without a pause. It leaves a gap of
        // one tenth of the container width between repeats and stops after 20 passes.
        ClickableText(
            style = compactTeaserTitleTextStyle().copy(
                fontSize = 14.sp,
                color = colorResource(
                    id = R.color.ticker_text_color
                )
            ),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .basicMarquee(
                    iterations = 20,
                    repeatDelayMillis = 0,
                    spacing = MarqueeSpacing.fractionOfContainer(0.1f),
                    velocity = 40.dp
                ),
            text = text,
            maxLines = 1,
            onClick = { offset ->
                text.getStringAnnotations(offset, offset)
                    .firstOrNull()?.let { item ->
                        tickerItems.find { it?.title == item.item }?.let {
                            // Only the first annotation at the tapped offset is used. For an
                            // article segment, that is the title annotation, which is pushed
                            // before the date one. find returns the first article with that title,
                            // so articles with duplicate titles all open the first one.
                            onItemTap(NavAttribute(it.id,it.trackingEvents,it.detailUrl))

                        } ?: action?.uri.let {
                            // Annotation is not an article title: open the ticker action instead
                            onItemTap(NavAttribute(null, emptyList(), it))

                        }
                    }
            }
        )

    }

}


/**
 * This function is composable because colorResource needs a composition. Each article is laid out
 * as date, a space, the title, then a bullet divider padded by three spaces on each side.
 */
@Composable
private fun createText(
    tickerItems: List<ArticleItem>,
    action: TickerAction?
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    // The leading spaces carry no annotation, so a tap on them matches nothing and does nothing.
    builder.append("   ")
    tickerItems.forEach { item ->
        item?.let {
            // The tag and value are both the title, and Ticker compares the value with article
            // titles. Each non-null item needs a title and a publicationDate, or !! throws.
            builder.pushStringAnnotation(item.title!!, item.title!!)
            builder.withStyle(
                SpanStyle(
                    color = colorResource(
                        id = R.color.ticker_timestamp_color
                    )
                )
            ) {
                // withStyle ends by popping back to its own style, which also closes this date
                // annotation, so the annotation covers only the date and the space.
                builder.pushStringAnnotation(item.publicationDate!!, item.publicationDate!!)
                builder.append(item.publicationDate)
                builder.append(" ")
            }
            builder.append(item.title)

            builder.withStyle(
                SpanStyle(
                    color = colorResource(
                        id = R.color.ticker_divider_color
                    )
                )
            ) {
                builder.append("   \u2022   ")
            }

            // This closes the title annotation, which spans the date, title and divider, so a tap
            // on the divider also opens this article.
            builder.pop()
        }
    }


    // The action link is appended only when both its title and its uri are present.
    if (action?.title != null && action?.uri != null) {
        builder.pushStringAnnotation("moretag", "moretag")
        builder.withStyle(
            SpanStyle(
                color = colorResource(
                    id = R.color.ticker_read_more_color
                ),
            )
        ) {

            // withStyle closes this annotation as well, and the pop below closes moretag. A tap
            // here yields the value moretag, which matches no article unless one has that exact
            // title, so the handler falls back to the action uri.
            builder.pushStringAnnotation("leesmeer", "leesmeer")
            builder.append(action.title?.uppercase())
        }
        builder.pop()
    }
    return builder.toAnnotatedString()
}
