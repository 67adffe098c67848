/*
 * Renders one local-news deal as a tappable row, with a cropped image on the left and, beside it,
 * the title and optional label and expiry lines. On a tap, an analytics event is reported first if
 * the item carries analytics attributes, and then the external URL goes to the caller's navigation
 * callback. Before sending, the analytics attributes are copied into a new map and the deal id and
 * list position are added.
 */
package section.teasers.localnews

import analytics.AnalyticsService2
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import app.models.NavAttribute
import theme.captionTextStyle
import theme.titleTextStyle
import coil.decode.SvgDecoder

@Composable
fun Deal(deal: ArticleItem, position: Int, onItemTap: (NavAttribute) -> Unit) {
    fun onClick() {
        // Tracking is skipped entirely when localNewsAnalytics is null, and a missing id is sent
        // as an empty string rather than dropping the event.
        deal.localNewsAnalytics?.let { trackDeal(deal.id ?: "", position, it) }
        // Navigation runs after tracking and whether or not tracking happened, passing only the
        // external URL with a null first argument and an empty list.
        onItemTap(NavAttribute(null, emptyList(), deal.externalUrl))
    }

    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .heightIn(min = 0.dp, max = 95.dp)
            .testTag("deal"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .heightIn(min = 0.dp, max = 95.dp)
                .width(126.dp)
        ) {
            // Placeholder, error and fallback all use the same drawable, so a null picture URL, a
            // loading image and a failed load look identical; the SVG decoder lets vector images
            // load too.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(deal.picture?.url)
                    .placeholder(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = deal.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // SpaceBetween pushes the title to the top and the caption block to the bottom when the
        // row has spare height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = deal.title ?: "",
                maxLines = 4,
                style = titleTextStyle(),
                color = colorResource(R.color.compact_article_text_color),
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis
            )
            // Each caption line appears only when its value is non-null, so with both null this
            // column is empty.
            Column {
                deal.label?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_localnews_label),
                            contentDescription = stringResource(R.string.local_news_location),
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = it,
                            style = captionTextStyle()
                        )
                    }
                }
                deal.validUntil?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_localnews_calendar),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = it,
                            style = captionTextStyle()
                        )
                    }
                }
            }
        }
    }
}

// Reports a tap on a deal together with its position in the list.
fun trackDeal(id: String, position: Int, attributes: Map<String, String>) {
    sendAnalyticsEvent(id, position, attributes)
}

private fun sendAnalyticsEvent(id: String, position: Int, attributes: Map<String, String>) {
    // Copying into a new HashMap leaves the caller's map untouched, and id and position are
    // written last, so they replace same-named keys; for example, attributes {position=1} with
    // position 3 sends position=3 as an Int.
    val analyticsAttributes = HashMap<String, Any>(attributes).also {
        it["id"] = id
        it["position"] = position
    }
    // Every deal tap goes out under the single event name idbEvent and is told apart only by its
    // attribute values.
    AnalyticsService2.trackEvent("idbEvent", analyticsAttributes)
}
