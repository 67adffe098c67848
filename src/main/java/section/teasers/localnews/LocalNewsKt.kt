/*
 * Renders a local-news block as a Compose column: a branded logo header, one large primary teaser,
 * up to two compact article teasers with dividers, and, when related articles exist, a deals panel
 * with up to two Deal rows and a region button. Each article tap first reports an analytics event
 * through trackTap, but only when that item carries analytics metadata. It then passes a
 * NavAttribute holding the target URL to onItemTap, so the caller decides how to navigate. Teaser
 * sizes come from the current screen width minus both side margins.
 */
package section.teasers.localnews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import analytics.AnalyticsService2
import app.compose.common.CompactTeaser2.compactTeaser
import app.compose.localNewsTitleTextStyle
import app.models.NavAttribute
import app.teasers.GenericTeaser
import app.teasers.TeaserLayoutFormat
import com.dallania.module.network.model.LocalNewsTeaser
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import java.util.HashMap
import java.util.Locale
import teasers.SectionConfig

@Composable
fun LocalNews(data: LocalNewsTeaser, onItemTap: (NavAttribute) -> Unit) {
    // Usable width is the screen width in dp minus margin_width on each side. For example, a 360dp
    // screen with a 16dp margin gives 328dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp - dimensionResource(
        R.dimen.margin_width
    ) * 2
    // Height is the usable width divided by 1.33, so 328dp gives about 246.6dp. The width on the
    // next line is 9/16 of the usable width, which is 184.5dp.
    val itemHeightPrimary = screenWidth / 1.33f
    val itemWidthPrimary = screenWidth / 16 * 9
    // The string is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val accessibilityTitle = stringResource(R.string.local_news_accessibility_title)
    Column {
        Box(
            Modifier
                .padding(start = 10.dp)
                .semantics {
                    // The header box carries the localized title for accessibility, while the logo
                    // image has a null description, so screen readers announce only the title.
                    contentDescription = accessibilityTitle
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_indebuurt),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .background(colorResource(id = R.color.local_news_brand_color))
                    .padding(10.dp),
                contentScale = ContentScale.Fit
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .size(itemWidthPrimary, itemHeightPrimary)
                .padding(start = 10.dp, end = 10.dp)
        ) {
            // The primary teaser always reports position 1. A missing article id is sent as an
            // empty string rather than skipping the event.
            GenericTeaser(
                data.resolvedPrimaryArticle,
                {
                    data.resolvedPrimaryArticle.localNewsAnalytics?.let { analytics ->
                        trackTap(data.resolvedPrimaryArticle.id ?: "", 1, analytics)
                    }
                    onItemTap(
                        NavAttribute(
                            null,
                            emptyList(),
                            data.resolvedPrimaryArticle.externalUrl
                        )
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .height(itemHeightPrimary)
                    .align(Alignment.Center),
                sectionConfig = SectionConfig()
            )
        }
        // A null or empty list renders nothing here. Only the first two articles are shown, and
        // each one, including the last, is followed by a divider.
        data.articles?.let {
            if (it.isNotEmpty()) {
                it.take(2).forEachIndexed { i, item ->
                    compactTeaser(
                        item.toTeaserItem(), {

                            // The index i starts at 0, so the compact teasers report positions 2
                            // and 3, following the primary teaser's 1.
                            item.localNewsAnalytics?.let { analytics ->
                                trackTap(item.id ?: "", i + 2, analytics)
                            }
                            onItemTap(
                                NavAttribute(
                                    null,
                                    emptyList(),
                                    item.externalUrl
                                )
                            )
                        },
                        R.color.compact_article_text_color,
                        sectionConfig = SectionConfig(
                            teaserLayoutFormat =
                            TeaserLayoutFormat.COMPACT
                        )
                    )
                    HorizontalDivider(
                        Modifier.padding(start = 10.dp, end = 10.dp),
                        color = colorResource(id = R.color.dividerColor)
                    )
                }
            }
        }
        // The whole deals panel, including its heading and button, appears only when
        // relatedArticles is non-null and non-empty.
        data.relatedArticles?.let {
            if (it.isNotEmpty()) {
                Column(Modifier.background(colorResource(id = R.color.local_news_deals_bg_color))) {
                    // The heading joins the deals prefix and the title with a space, capitalizing
                    // the title's first letter in the default locale. A null title leaves only the
                    // prefix and a trailing space.
                    Text(
                        "${stringResource(id = R.string.local_news_deals_from)} ${
                            data.title?.replaceFirstChar { first ->
                                if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                            }.orEmpty()
                        }",
                        Modifier.padding(start = 10.dp, top = 10.dp, bottom = 0.dp),
                        style = localNewsTitleTextStyle()
                    )
                    // Deal receives a 1-based index of 1 or 2, together with the same onItemTap
                    // callback.
                    it.take(2).forEachIndexed { i, item ->
                        Deal(item, i + 1, onItemTap)
                    }
                    // The button navigates to data.region, passed in the NavAttribute's URL slot,
                    // and tracks no analytics event.
                    Button(
                        onClick = {
                            onItemTap(
                                NavAttribute(
                                    null,
                                    emptyList(),
                                    data.region
                                )
                            )
                        },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(10.dp),
                        shape = RoundedCornerShape(2.dp),
                        border = BorderStroke(1.dp, Color.DarkGray),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.local_news_deals_bg_color))
                    ) {
                        Text(text = stringResource(id = R.string.local_news_deals_button_text))
                    }
                }
            }
        }
    }
}

// Sends the tap as an analytics event, adding the item id and its position to the item's metadata
private fun trackTap(id: String, position: Int, analytics: Map<String, String>) {
    // Copying the analytics map into a new HashMap keeps the item's own map unchanged. Any
    // existing "id" or "position" keys in it are overwritten by the two puts below.
    val eventMetaData = HashMap<String, Any>(analytics)
    eventMetaData["id"] = id
    eventMetaData["position"] = position
    // Every tap uses the same event name, so the id and position in the metadata are what tell
    // taps apart.
    AnalyticsService2.trackEvent(
        "idbEvent",
        eventMetaData
    )
}
