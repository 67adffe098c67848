/*
 * Draws a region promotion block as one vertical column: an optional carousel of promoted
 * articles, then the active region's label, an optional ticker and a list of compact teasers, then
 * a pair of action buttons. RegionPromotionCompose is the only public entry point. It reads
 * everything from one RegionPromotionData and hands plain values to the private composables. Tap,
 * last-index and region callbacks are passed straight through, so navigation and region saving
 * happen in the caller. Which buttons appear and what they trigger depends only on whether the
 * active region is null.
 */
package dalvovia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.RegionPromotionTeaser
import app.region2.RegionPromotionData
import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem
import app.models.NavAttribute
import app.teasers.TeaserLayoutFormat
import app.compose.common.HorizontalCarousel
import app.compose.common.drawReadMoreButton
import app.compose.common.ChangeRegionButton
import app.compose.common.CompactTeaser2.compactTeaser
import com.mecom.bd.nl.R
import teasers.SectionConfig
import app.compose.defaultTitleTextStyle
import app.ticker.Ticker

/**
 * Uppercases the text and draws it on the region's primary colour, centred, with 15 dp horizontal
 * and 5 dp vertical padding. It only wraps its content, so it does not stretch to the full width.
 */
@Composable
private fun RegionHeaderRectangle(text: String) {
    Text(
        text = text.uppercase(),
        modifier = Modifier
            .background(color = colorResource(id = R.color.regionPrimaryColor_noDark))
            .padding(horizontal = 15.dp, vertical = 5.dp),
        textAlign = TextAlign.Center,
        style = defaultTitleTextStyle()
    )
}

/**
 * Lists a region's articles under its name label. The ticker is placed between the label and the
 * list only when tickerItems is neither null nor empty, so both cases skip it.
 */
@Composable
private fun RegionPromotionArticlesList(
    regionName: String,
    articles: List<ArticleItem>,
    tickerItems: List<ArticleItem>?,
    tickerAction: TickerAction?,
    onTeaserItemTap: (attribute: NavAttribute) -> Unit,
    sectionConfig: SectionConfig,
) {
    // Resolved before the Column so the string can be captured inside the semantics block below.
    val contentDescription =
        stringResource(
            R.string.accessibility_section,
            regionName
        )
    Column(
        modifier = Modifier.semantics {
            this.contentDescription = contentDescription
        },
    ) {
        RegionHeaderRectangle(text = regionName.uppercase())
        if (!tickerItems.isNullOrEmpty()) {
            Box(
                modifier = Modifier.padding(
                    start = 10.dp,
                    top = 10.dp,
                    end = 10.dp
                )
            ) {
                Ticker(
                    tickerItems = tickerItems,
                    action = tickerAction,
                    backgroundColor = colorResource(R.color.ticker_row_bg_color_region_promo_teaser),
                    onItemTap = onTeaserItemTap
                )
            }
        }
        // Each article gets its own copy of sectionConfig with title padding forced and the
        // compact region layout, so the caller's config stays unchanged. A divider follows every
        // teaser, including the last, so three articles give three dividers. An empty list leaves
        // only the label, plus the ticker if it has items.
        articles.forEach { item ->
            val postStyledHolder = sectionConfig.copy(
                forceTitlePadding = true,
                teaserLayoutFormat = TeaserLayoutFormat.REGION_PROMOTION_COMPACT,
            )

            compactTeaser(
                teaserItem = item.toTeaserItem(),
                onItemTap = onTeaserItemTap,
                sectionConfig = postStyledHolder
            )
            Divider(color = colorResource(id = R.color.region_promotion_divider_color))
        }
    }
}


/**
 * Assembles the whole promotion. onLastIndexUpdated reaches only the carousel, and the three
 * region callbacks reach only the buttons.
 */
@Composable
fun RegionPromotionCompose(
    regionPromotionData: RegionPromotionData,
    onTeaserItemTap: (attribute: NavAttribute) -> Unit,
    onLastIndexUpdated: (modCount: Int) -> Unit,
    sectionConfig: SectionConfig,
    navigateToTheRegion: () -> Unit,
    saveRegion: () -> Unit,
    changeRegion: () -> Unit,
) {
    // Falls back to fixed text when the teaser has no title or the title has no text.
    val contentDescription = stringResource(
        R.string.accessibility_section,
        regionPromotionData.regionPromotionTeaser.getTitle()?.text ?: "Popular op region"
    )
    Column(
        modifier = Modifier
            .background(
                color = colorResource(
                    id = R.color.region_promotion_background_color
                )
            )
            .semantics {
                this.contentDescription = contentDescription
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The carousel and its 10 dp spacer appear only when the carousel list is neither null nor
        // empty.
        if (!regionPromotionData.regionPromotionTeaser.getCarouselArticleList().isNullOrEmpty()) {
            DalvoViaCarouselBlock(
                teaser = regionPromotionData.regionPromotionTeaser,
                onTeaserItemTap = onTeaserItemTap,
                onLastIndexUpdated = onLastIndexUpdated,
                sectionConfig = sectionConfig,
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        RegionPromotionArticlesList(
            regionName = regionPromotionData.activeRegionData.region?.name ?: "Den Bosch",
            articles = regionPromotionData.activeRegionData.regionArticles,
            tickerItems = regionPromotionData.activeRegionData.regionTickerArticles,
            tickerAction = regionPromotionData.activeRegionData.tickerAction,
            onTeaserItemTap = onTeaserItemTap,
            sectionConfig = sectionConfig,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // With no region, the primary button opens the region change and the secondary button
        // saves. With a region, the primary button navigates to it and the secondary button
        // changes it. changeRegion is wrapped in a lambda in one branch and passed directly in the
        // other, and both call the same function.
        if (regionPromotionData.activeRegionData.region == null) { // no region chosen yet
            drawReadMoreButton(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = stringResource(R.string.region_promotion_change_primary).uppercase(),
                backgroundColor = colorResource(R.color.region_promotion_background_color),
                contentColor = colorResource(R.color.region_promotion_primary_action_text_color),
                onTap = { changeRegion() }
            )
            ChangeRegionButton(
                text = stringResource(R.string.region_promotion_save),
                onTap = saveRegion
            )
        } else {
            drawReadMoreButton(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = stringResource(R.string.region_promotion_more_articles).uppercase(),
                backgroundColor = colorResource(R.color.region_promotion_background_color),
                contentColor = colorResource(R.color.region_promotion_primary_action_text_color),
                onTap = { navigateToTheRegion() }
            )
            ChangeRegionButton(
                text = stringResource(R.string.region_promotion_change_secondary),
                onTap = changeRegion
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}


/**
 * The title row fills the full width on the primary background, while the label inside it only
 * wraps its text. A missing title gives an empty label, so the coloured padding still shows.
 */
@Composable
private fun DalvoViaCarouselBlock(
    teaser: RegionPromotionTeaser,
    onTeaserItemTap: (action: NavAttribute) -> Unit,
    onLastIndexUpdated: (modCount: Int) -> Unit,
    sectionConfig: SectionConfig,
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.primaryBackgroundColor))
        ) {
            Text(
                text = teaser.getTitle()?.text?.uppercase() ?: "",
                modifier = Modifier
                    .background(color = colorResource(id = R.color.regionPrimaryColor_noDark))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                style = defaultTitleTextStyle()
            )
        }

        // A null list becomes empty. Taps whose attribute is null are dropped before reaching
        // onTeaserItemTap, which takes a non-null attribute. The config copy switches to the
        // carousel layout and forces title padding.
        HorizontalCarousel(
            list = teaser.getCarouselArticleList() ?: emptyList(),
            onTeaserItemTap = { attribute -> attribute?.let(onTeaserItemTap) },
            onLastIndexUpdated = onLastIndexUpdated,
            sectionConfig = sectionConfig.copy(
                forceTitlePadding = true,
                teaserLayoutFormat = TeaserLayoutFormat.REGION_PROMOTION_CAROUSEL,
            )
        )
    }
}
