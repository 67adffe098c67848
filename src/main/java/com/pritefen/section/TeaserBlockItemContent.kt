/*
 * Renders one entry of a lazy section list by checking the runtime type of blocks[index] and
 * calling the composable that fits that teaser type. Taps, swipes and link clicks are routed back
 * to the shared SectionEventHandler through small handler objects, and most of them are created
 * anew on each composition. The blocks list is what the lazy list indexes, while allBlocks is
 * handed to position-aware handlers and to the timeline's last-item check. The flags showTimeline
 * and useCompactTeaser only affect Divider and CompactTeaser blocks, and sectionState is read only
 * for region promotions.
 */
package com.pritefen.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.carousel.FunPromotion
import app.dossier.DossierTeaserCompose
import app.ixlazo.IxlaZo
import app.imagecarousel.ImageCarouselTeaserCompose
import article.components.Podcast
import app.promo.BannerMapper
import app.promo.PromoBanner
import app.push.suggestions.NotificationSuggestions
import app.region2.ActiveRegionData
import app.region2.RegionPromotionData
import dalvovia.RegionPromotionCompose
import app.section.teasers.TimeLineTeaser
import app.shop.ShopListTeaserCompose
import app.teasers.TeaserLayoutFormat
import app.teasers.ad.AdItem
import app.teasers.ad.AdvertisementPackTeaser
import app.theme.ThemeManager
import teasers2.StandardTeaser
import app.ticker.Ticker
import app.compose.common.CompactItemWithDivider
import app.article.selritia.timelineModifier
import app.compose.common.CompactTeaser2
import app.experiment.Experiment
import app.experiment.RemoteConfigAssigner
import app.experiment.Variant
import pelderio.peldeRioTeaser
import app.weather.WeatherPrediction
import app.weather.WeatherPredictionMapper
import app.weatherdetail.WeatherDetailMapper
import app.weatherdetail.WeatherDetail
import app.webview.WebViewFactory
import app.webview.loadHtml
import app.ui.teaser.SelriTiaTeaser as SelriTiaTeaserCompose
import com.dallania.module.network.model.ADTeaser
import com.dallania.module.network.model.AdvertisementPack
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.CarouselTeaser
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.DuoTeaser
import com.dallania.module.network.model.FunPromotionBlockTeaser
import com.dallania.module.network.model.IxlaZoDataTeaser
import com.dallania.module.network.model.ImageCarouselTeaser
import com.dallania.module.network.model.SelriTiaTeaser
import com.dallania.module.network.model.EvnoTix
import com.dallania.module.network.model.LocalNewsTeaser
import com.dallania.module.network.model.MiniCarouselTeaser
import com.dallania.module.network.model.NotificationSuggestionsTeaser
import com.dallania.module.network.model.PlayTeaserData
import com.dallania.module.network.model.PodcastEmbedTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.RecapTeaser
import com.dallania.module.network.model.RecommendationBlockTeaser
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.ShopListTeaser
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.TickerTeaser
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.PeldeRioTeaser
import com.dallania.module.network.model.WeatherDetailTeaser
import com.dallania.module.network.model.WeatherPredictionTeaser
import com.mecom.bd.nl.R
import evnotix.ScoreCardsRow
import evnotix.TeaserMapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import recap.Recap
import section.recommendation.SectionRecommendation
import section.teasers.carousel.SwipeTeaserCarousel
import section.teasers.localnews.LocalNews
import teasers.SectionConfig
import teasers2.DuoTeaser2

/**
 * Item content of the section list: renders the teaser block at the given index,
 * picking the composable by the block's type.
 */
class TeaserBlockItemContent(
    private val blocks: List<TeaserBlock>,
    private val showTimeline: Boolean,
    private val allBlocks: List<TeaserBlock>,
    private val useCompactTeaser: Boolean,
    private val sectionConfig: SectionConfig,
    private val eventHandler: SectionEventHandler,
    private val embedViewPool: MCDPGEmbedViewPool,
    private val weatherAction: () -> Unit,
    private val sectionState: SectionUiState
) {

    /**
     * Invoked per lazy item with that item's index; the index must lie within blocks, because list
     * access throws IndexOutOfBoundsException otherwise.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val teaserBlock = blocks[index]

        // The branches are checked in order and the first matching type wins; a block of any type
        // not listed below falls through to the else branch and emits no UI.
        when (teaserBlock) {

            is EvnoTix -> {
                // A new TeaserMapper converts the block's non-null teasers into the models
                // ScoreCardsRow expects on each composition.
                val teasers = TeaserMapper().mapTeasers(teaserBlock.nonNullTeasers)
                ScoreCardsRow(teasers, MenuNavAttrHandler(eventHandler))
            }

            is Divider -> {
                // The "since last visit" header text is looked up only for up-to-date indicator
                // dividers; every other divider gets a null title.
                val headerText = if (teaserBlock.isUpToDateIndicator) {
                    stringResource(R.string.sinceLastVisit)
                } else null

                // Example: with showTimeline true and a normal divider the padding is start 20dp
                // and end 10dp, shifting it past the timeline rail; an up-to-date indicator, or
                // any divider when showTimeline is false, gets 10dp on both sides.
                TeaserDivider(
                    modifier = if (showTimeline && !teaserBlock.isUpToDateIndicator)
                        Modifier.padding(start = 20.dp, end = 10.dp)
                    else
                        Modifier.padding(horizontal = 10.dp),
                    title = headerText
                )
            }

            is CompactTeaser -> {
                // showTimeline takes precedence, so useCompactTeaser is only consulted when the
                // timeline is off; all three variants render with a copy of sectionConfig set to
                // COMPACT layout.
                if (showTimeline) {
                    // Timeline mode: renders CompactTeaser inside a Box with timeline decoration
                    val primaryBg = colorResource(R.color.primaryBackgroundColor)
                    // These colour resources are resolved inside the composable, so they follow
                    // the current theme configuration.
                    val lineColor = colorResource(R.color.most_recent_timeline_line)
                    val circleColor = colorResource(R.color.most_recent_timeline_circle)

                    // isLastItem compares this block by equals with the last entry of allBlocks
                    // rather than of blocks; last() throws NoSuchElementException if allBlocks is
                    // empty.
                    val timelineModifier = timelineModifier(
                        modifier = Modifier,
                        backgroundColor = primaryBg,
                        lineColor = lineColor,
                        circleColor = circleColor,
                        circleSize = 10.dp,
                        lineThickness = 2.dp,
                        circleStrokeWidth = 4.dp,
                        lineEndExtension = 1.dp,
                        isLastItem = allBlocks.last() == teaserBlock
                    )

                    Box(
                        modifier = timelineModifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // In timeline mode taps go through NavAttributeHandler, while the other
                        // compact variants use MenuNavAttrHandler; the 10dp start padding keeps
                        // the teaser clear of the decoration drawn by the surrounding Box.
                        TimeLineTeaser(
                            teaserItem = teaserBlock.safeArticle.toTeaserItem(),
                            onItemTap = NavAttributeHandler(eventHandler),
                            sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT),
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                } else if (useCompactTeaser) {
                    // Compact teaser variant
                    CompactTeaser2.compactTeaser(
                        teaserItem = teaserBlock.safeArticle.toTeaserItem(),
                        onItemTap = MenuNavAttrHandler(eventHandler),
                        sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT)
                    )
                } else {
                    // Compact teaser with divider
                    CompactItemWithDivider(
                        item = teaserBlock.safeArticle.toTeaserItem(),
                        onItemTap = MenuNavAttrHandler(eventHandler),
                        sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT)
                    )
                }
            }

            is ADTeaser -> {
                // A null static config is replaced by an empty map, and the block's hashCode is
                // what gets passed as the ad index.
                AdItem(
                    adContext = eventHandler.adContext,
                    staticConfig = teaserBlock.config ?: emptyMap(),
                    index = teaserBlock.hashCode()
                )
            }

            is PlayTeaserData -> {
                // The banner receives the handler's current position along with the handler
                // itself.
                Banner(teaserBlock, eventHandler.currentPosition, eventHandler)
            }

            is CarouselTeaser -> {
                // The handler's uuid, turned into a string, serves as the carousel identifier; the
                // swipe handler receives this block and allBlocks.
                SwipeTeaserCarousel(
                    identifier = eventHandler.uuid.toString(),
                    carouselItems = teaserBlock.articleList,
                    onItemTap = MenuNavAttrHandler(eventHandler),
                    sectionConfig = sectionConfig,
                    onSwipeEvent = CarouselSwipeHandler(eventHandler, teaserBlock, allBlocks)
                )
            }

            is TickerTeaser -> {
                Ticker(
                    tickerItems = teaserBlock.articleList,
                    action = teaserBlock.action,
                    onItemTap = MenuNavAttrHandler(eventHandler)
                )
            }

            is RecapTeaser -> {
                // The recap renders its articles in COMPACT layout, whatever format the section
                // itself uses.
                Recap(
                    articleItems = teaserBlock.articleList,
                    title = teaserBlock.title,
                    subtitle = teaserBlock.subtitle,
                    onItemTap = MenuNavAttrHandler(eventHandler),
                    action = teaserBlock.action,
                    sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT)
                )
            }

            is UnoTeaser -> {
                // Renders the block's non-null article with the section's own configuration.
                StandardTeaser(
                    article = teaserBlock.nonNullArticle,
                    onItemTap = MenuNavAttrHandler(eventHandler),
                    sectionConfig = sectionConfig
                )
            }

            is DuoTeaser -> {
                DuoTeaser2(
                    duoItems = teaserBlock.articles,
                    onItemTap = MenuNavAttrHandler(eventHandler),
                    sectionConfig = sectionConfig
                )
            }

            is DossierTeaser -> {
                DossierTeaserCompose(
                    dossierTeaser = teaserBlock,
                    onNavAttr = MenuNavAttrHandler(eventHandler),
                    onLinkClick = DossierTeaserLinkHandler(eventHandler, teaserBlock),
                    sectionConfig = sectionConfig,
                    embedViewPool = embedViewPool
                )
            }

            is BreakingNewsTeaser -> {
                // A breaking news block is converted to a DossierTeaser so it can reuse the
                // dossier composable, but its link clicks go to a handler that receives the
                // original breaking news block.
                DossierTeaserCompose(
                    dossierTeaser = teaserBlock.toDossierTeaser(),
                    onNavAttr = MenuNavAttrHandler(eventHandler),
                    onLinkClick = BreakingNewsLinkHandler(eventHandler, teaserBlock),
                    sectionConfig = sectionConfig,
                    embedViewPool = embedViewPool
                )
            }

            is PeldeRioTeaser -> {
                // Full carousels get horizontal padding, and their last-index updates go to a
                // handler that receives this block and allBlocks.
                peldeRioTeaser(
                    peldeRioTeaser = teaserBlock,
                    onTeaserItemTap = MenuNavAttrHandler(eventHandler),
                    onLastIndexUpdated = PeldeRioSwipeHandler(eventHandler, teaserBlock, allBlocks),
                    sectionConfig = sectionConfig,
                    hasHorizontalPadding = true,
                    embedViewPool = embedViewPool
                )
            }

            is MiniCarouselTeaser -> {
                // A mini carousel is converted into a PeldeRioTeaser and drawn by the same
                // composable without horizontal padding, with its own swipe handler.
                peldeRioTeaser(
                    peldeRioTeaser = teaserBlock.toPeldeRioTeaser(),
                    onTeaserItemTap = MenuNavAttrHandler(eventHandler),
                    onLastIndexUpdated = MiniCarouselSwipeHandler(eventHandler, teaserBlock, allBlocks),
                    sectionConfig = sectionConfig,
                    hasHorizontalPadding = false,
                    embedViewPool = embedViewPool
                )
            }

            is ImageCarouselTeaser -> {
                // The event handler is passed in here as the carousel's sectionUseCase.
                ImageCarouselTeaserCompose(
                    imageCarouselTeaser = teaserBlock,
                    onTeaserItemTap = MenuNavAttrHandler(eventHandler),
                    sectionUseCase = eventHandler
                )
            }

            is ShopListTeaser -> {
                // Item taps both navigate and record shop analytics through
                // NavAttrAnalyticsHandler, while the button tap forwards a URL to
                // onBannerButtonClick.
                ShopListTeaserCompose(
                    shopList = teaserBlock,
                    onItemTap = NavAttrAnalyticsHandler(eventHandler),
                    onButtonTap = ShopUrlHandler(eventHandler),
                    sectionConfig = sectionConfig
                )
            }

            is WeatherDetailTeaser -> {
                // The mapper needs the current Context; weatherAction is invoked when the detail
                // asks for location-tracking permission, and click-outs open the URI.
                WeatherDetail(
                    data = WeatherDetailMapper(LocalContext.current).toUiModel(teaserBlock),
                    onClickout = UriClickHandler(eventHandler),
                    requestLocationTrackingAuthorization = weatherAction
                )
            }

            is WeatherPredictionTeaser -> {
                // Prediction click-outs go through UriNavigationHandler, which also calls openUri,
                // the same call that UriClickHandler makes for the detail teaser.
                WeatherPrediction(
                    data = WeatherPredictionMapper().map(teaserBlock),
                    onClickout = UriNavigationHandler(eventHandler)
                )
            }

            is PodcastEmbedTeaser -> {
                // The podcast embed is identified by the block's mcId and takes its view from the
                // shared embed pool.
                Podcast(
                    podcastId = teaserBlock.mcId,
                    viewPool = embedViewPool
                )
            }

            is IxlaZoDataTeaser -> {
                // The dark-mode flag is read once, so the background colour and the HTML always
                // come from the same theme variant.
                val isDark = ThemeManager.isDarkModeEnabled()
                val bgColor = if (isDark) teaserBlock.backgroundColorDarkMode else teaserBlock.backgroundColorLightMode
                val content = if (isDark) teaserBlock.htmlDarkMode else teaserBlock.htmlLightMode

                // Links tapped inside the embed are routed through IxlaZoLinkHandler together
                // with this block.
                val webView = WebViewFactory.create(
                    LocalContext.current,
                    IxlaZoLinkHandler(eventHandler, teaserBlock)
                )

                // When no HTML is set for the active theme, an empty string is loaded instead.
                webView.loadHtml(content ?: "", bgColor, teaserBlock.baseUrl)

                // A missing base URL becomes an empty string and a missing initial height becomes
                // 0.
                IxlaZo(webView, teaserBlock.baseUrl ?: "", teaserBlock.initialHeight ?: 0)
            }

            is RegionPromotionTeaser -> {
                // When the section state has no active region, a default ActiveRegionData is used,
                // so that rendering can still proceed.
                val activeRegionData = sectionState.activeRegionData ?: ActiveRegionData()
                val regionData = RegionPromotionData(teaserBlock, activeRegionData)
                // The block's region article list is overwritten from the state before the
                // emptiness check below, because that check reads the list back from the block.
                teaserBlock.setRegionArticleList(regionData.activeRegionData.regionArticles)

                // When the active region has no articles, nothing is emitted for this block.
                if (teaserBlock.getRegionArticleList().isNotEmpty()) {
                    // Saving, changing and navigating to a region each map to a separate section
                    // action that wraps the same event handler.
                    RegionPromotionCompose(
                        regionPromotionData = regionData,
                        onTeaserItemTap = RegionNavAttrHandler(eventHandler),
                        onLastIndexUpdated = RegionPromotionIndexHandler(eventHandler, teaserBlock, allBlocks),
                        sectionConfig = sectionConfig,
                        navigateToTheRegion = SectionRefreshAction(eventHandler),
                        saveRegion = SectionHeaderAction(eventHandler),
                        changeRegion = SectionRetryAction(eventHandler)
                    )
                }
            }

            is FunPromotionBlockTeaser -> {
                // Item clicks in the fun promotion are routed through SectionLinkClickHandler.
                FunPromotion(
                    funPromotionBlockTeaser = teaserBlock,
                    onItemClick = SectionLinkClickHandler(eventHandler)
                )
            }

            is PromoBannerTeaser,
            is DealsBannerTeaser -> {
                // Both banner block types share one path: the mapper turns either into a single
                // banner model that PromoBanner renders.
                val banner = BannerMapper.toBannerTeaser(teaserBlock)
                // Inner standard teasers are rendered by a SectionArticleItemContent built for
                // this banner, and inner ad teasers by a TeaserItemContent; a new instance is
                // created on every call.
                PromoBanner(
                    data = banner,
                    uiMode = eventHandler.currentPosition,
                    onSeeMoreTap = SectionStringHandler(eventHandler),
                    onStandardTeaser = { SectionArticleItemContent(banner, eventHandler)(it) },
                    onAdTeaser = { TeaserItemContent(eventHandler).renderTeaserItem(it) }
                )
            }

            is LocalNewsTeaser -> {
                LocalNews(
                    data = teaserBlock,
                    onItemTap = MenuNavAttrHandler(eventHandler)
                )
            }

            is AdvertisementPack -> {
                AdvertisementPackTeaser(
                    item = teaserBlock,
                    adContext = eventHandler.adContext
                )
            }

            is RecommendationBlockTeaser -> {
                // The handler's section key identifies which section the recommendations are
                // fetched for.
                SectionRecommendation(
                    sectionKey = eventHandler.sectionKey,
                    title = teaserBlock.title,
                    subtitle = teaserBlock.subtitle,
                    onItemTap = MenuNavAttrHandler(eventHandler)
                )
            }

            is NotificationSuggestionsTeaser -> {
                // The section key is passed as the category ID, and the block's tags are passed as
                // the notification channel IDs.
                NotificationSuggestions(
                    title = teaserBlock.getTitle(),
                    subtitle = teaserBlock.subtitle,
                    categoryId = eventHandler.sectionKey,
                    channelIds = teaserBlock.tags
                )
            }

            is SelriTiaTeaser -> {
                // The experiment is assigned on each composition, and only variant A renders this
                // teaser; any other variant emits nothing for the block.
                if (RemoteConfigAssigner.assign(Experiment.AB_SELRITIA_TEASER) == Variant.A) {
                    SelriTiaTeaserCompose(
                        article = teaserBlock.article,
                        pictures = teaserBlock.pictures,
                        moments = teaserBlock.moments,
                        onItemTap = MenuNavAttrHandler(eventHandler),
                        sectionConfig = sectionConfig
                    )
                }
            }

            else -> { /* Unknown teaser type - no-op */ }
        }
    }
}
