/*
 * Routes user actions from the section feed to three places: in-app navigation through the
 * NavController, deep links through the optional DeepLinkHandler, and analytics through
 * AnalyticsService2. Most click handlers first build an analytics map and then navigate. When the
 * destination is null, both steps are skipped, and when the navigator is null, only the tracking
 * happens. Teaser impressions are not tracked here but passed to the onTeasersViewed callback.
 * Plain string events go out through a buffered channel that callers collect as the events flow.
 */
package com.pritefen.section

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import app.carousel.CarouselItem
import app.models.NavAttribute
import app.pills.ui.PillNavAttribute
import app.remoteconfig.RemoteConfigUtils
import app.shop.ShopItemAnalytics
import analytics.AnalyticsService2
import com.dallania.module.network.model.TeaserInfo
import com.dallania.module.network.model.TeaserBlock
import app.feed.model.TeaserProvider
import com.pritefen.DeepLinkHandler
import com.pritefen.MainTab
import com.pritefen.region.onboarding.OnboardingRegionDirections
import com.pritefen.supermenu.news.SectionNavigator
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.TrackingEvents
import androidx.navigation.NavController
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import java.util.HashMap
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Handles navigation and analytics events for the section feed.
 *
 * It centralizes user interactions coming from the feed, such as:
 * - opening news items or promotions
 * - navigating to regions
 * - tracking analytics events
 * - handling deep links and dossier navigation
 */
class SectionEventHandler(
    val sectionKey: String,
    private val navController: NavController,
    val navigator: DeepLinkHandler?,
    val isRegion: Boolean,
    val isFeatured: Boolean,
    private val relatedArticles: () -> List<String>,
    val uuid: UUID = UUID.randomUUID(),
    private val onTeasersViewed: (teasers: List<TeaserInfo>) -> Unit,
    val saveDefaultRegion: () -> Unit,
    val adContext: Context
) {
    /**
     * send suspends once the buffer is full, and receiveAsFlow hands each value to only one
     * collector, so several collectors split the events between them rather than each getting all
     * of them.
     */
    private val eventChannel = Channel<String>(capacity = Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    var currentPosition: WindowWidthSizeClass = WindowWidthSizeClass.Compact

    private fun sendCarouselSwipe(direction: String) {
        AnalyticsService2.trackEvent(
            "carousel_swipe", hashMapOf(
                "event" to "navigation_carousel", "direction" to direction
            )
        )
    }

    /**
     * The destination key comes from isRegion alone: "regio" when it is true, "news" otherwise,
     * whatever section the pill belongs to.
     */
    private fun trackPillBarClick(pillBar: String, section: String, trending: Boolean) {
        AnalyticsService2.trackClicks(
            hashMapOf(
                "pill_bar" to pillBar,
                "section" to section,
                "destination" to if (isRegion) "regio" else "news",
                "trending" to trending
            )
        )
    }

    /**
     * A null list does nothing, and entries with a null event name are skipped. A null value is
     * sent as an empty map, so the event is still recorded. Events are sent in list order.
     */
    private fun trackEvents(events: List<TrackingEvents>?) {
        events?.forEach { trackingEvent ->
            trackingEvent.event?.let { event ->
                val value = trackingEvent.value?.toHashMap() ?: hashMapOf()
                AnalyticsService2.trackEvent(event, value)
            }
        }
    }

    /**
     * From the onboarding region screen, the generated directions action is used. From any other
     * destination, including a null one, the generic action id is used, and NavController throws
     * if that action is not reachable from the current destination.
     */
    fun openRegionPicker() {
        val destination = navController.currentDestination?.id

        if (destination == R.id.on_boarding_region) {
            navController.navigate(OnboardingRegionDirections.actionOnBoardingRegionToSelectRegions())
        } else {
            navController.navigate(R.id.action_article_screen_to_region_picker)
        }
    }

    /**
     * The hero is always index 1 and indexed items are shifted by 2, so carousel item 0 reports
     * index 2 and item 3 reports 5. The apply block adds "type" = "game" to whichever map the
     * branch built.
     */
    fun trackFunPromotion(attributes: CarouselItem) {
        val funHeroMap: HashMap<String, Any?> = when (attributes) {
            is CarouselItem.MoreButtonItem -> {
                hashMapOf<String, Any?>(
                    "element" to "Fun promotion button"
                )
            }

            is CarouselItem.HeroItem -> {
                hashMapOf<String, Any?>(
                    "element" to "Fun promotion hero", "format" to "Grote afbeelding",
                    "index" to 1,
                    "content_id" to attributes.id,
                    "title" to attributes.title,
                    "subtitle" to attributes.subTitle
                )
            }

            is CarouselItem.IndexedItem -> {
                hashMapOf<String, Any?>(
                    "element" to "Fun promotion carousel",
                    "format" to "Medium afbeelding",
                    "content_id" to attributes.id,
                    "index" to attributes.index + 2,
                    "title" to attributes.title,
                    "subtitle" to attributes.subTitle
                )
            }
        }.apply {
            put("type", "game")
        }
        AnalyticsService2.trackTeaserClick(funHeroMap)
    }

    /**
     * Only moves of exactly one step are sent: 3 to 4 gives "Right" and 4 to 3 gives "Left". Jumps
     * such as 2 to 5, or unchanged positions, send nothing. The parameter shadows the
     * currentPosition property.
     */
    fun trackCarouselScroll(previousPosition: Int, currentPosition: Int) {
        if (abs(previousPosition - currentPosition) == 1) { // Only note neighbor changes
            if (currentPosition > previousPosition) {
                sendCarouselSwipe("Right")
            } else if (currentPosition < previousPosition) {
                sendCarouselSwipe("Left")
            }
        }
    }

    /**
     * The tracked section is the last path segment, and only when the string contains "sections":
     * "news/sections/sport" gives "sport", "home" gives "", and a trailing slash gives "".
     */
    fun openNewsItem(attr: PillNavAttribute) {
        SectionNavigator.openLink(attr.title, attr.uri, attr.trending, navigator) { pillBar, section, trending ->
            trackPillBarClick(
                pillBar = pillBar,
                section = section.takeIf { it.contains("sections") }?.split("/")?.lastOrNull() ?: "",
                trending = trending
            )
        }
    }

    /**
     * The click is tracked before navigation, so it is recorded even when the navigator is null
     * and the link cannot be opened.
     */
    fun onBannerButtonClick(destination: String?) {
        destination?.let {
            AnalyticsService2.trackTeaserClick(
                hashMapOf("banner" to "button", "destination" to it)
            )
            navigator?.handleDeepLink(Uri.parse(it))
        }
    }

    /**
     * Tracking runs before the URI is opened, so the events are sent even if the navigator is
     * null.
     */
    fun onTeaserWithEvents(uri: String, events: List<TrackingEvents>?) {
        trackEvents(events)
        openUri(uri)
    }

    /**
     * The screen reads the id from the "dossierId" bundle key, so the key must match on both
     * sides.
     */
    fun openDossier(dossierId: String) {
        navController.navigate(
            R.id.action_to_dossier_screen,
            bundleOf("dossierId" to dossierId)
        )
    }

    fun onPosterBannerClick(position: Int, destination: String?) {
        destination?.let {
            AnalyticsService2.trackTeaserClick(
                hashMapOf(
                    "banner" to "poster",
                    "position" to position,
                    "destination" to it
                )
            )
            navigator?.handleDeepLink(Uri.parse(it))
        }
    }

    /**
     * The payload matches onBannerButtonClick, but it goes through trackEvent under the
     * "teaser_click" name instead of trackTeaserClick.
     */
    fun onTeaserClick(destination: String?) {
        destination?.let {
            AnalyticsService2.trackEvent(
                "teaser_click",
                hashMapOf("banner" to "button", "destination" to it)
            )
            navigator?.handleDeepLink(Uri.parse(it))
        }
    }

    /**
     * relatedArticles is invoked on every call, so the navigator receives the list as it stands at
     * click time.
     */
    fun navigateFromMenu(navAttr: NavAttribute) {
        SectionNavigator.navigate(
            item = navAttr,
            allArticleIds = relatedArticles(),
            navController = navController,
            activity = navigator
        )
    }

    /**
     * Impression of the feed block at [index]: blocks that carry teasers report them as viewed;
     * the seen-teasers set drops repeats.
     */
    fun logTeaserOnPageViewImpressionForIndex(index: Int, block: TeaserBlock) {
        (block as? TeaserProvider)?.let { reportTeasersViewed(it.loadTeasers(index)) }
    }

    /**
     * Teasers are passed on unchanged, and nothing is filtered here.
     */
    fun reportTeasersViewed(teasersViewed: List<TeaserInfo>) {
        onTeasersViewed.invoke(teasersViewed)
    }

    /**
     * Returns null when there is no navigator, and Unit once the tab switch has been requested.
     */
    fun openRegionPage(): Unit? = navigator?.selectTab(
        MainTab.REGION, hashMapOf()
    )

    /**
     * Suspends while the channel buffer is full, until a collector takes an event.
     */
    suspend fun emitEmptyEvent() {
        eventChannel.send("")
    }

    fun trackShopItem(shopItemAnalytics: ShopItemAnalytics) {
        AnalyticsService2.trackTeaserClick(shopItemAnalytics.toMap())
    }

    /**
     * Read from remote config on every call, so a changed toggle takes effect without recreating
     * the handler.
     */
    fun isLiveVideoLabelEnabled(): Boolean =
        RemoteConfigUtils.FeatureToggle.getBooleanValue("FEATURE_LIVE_VIDEO_LABEL", "disabled")

    /**
     * Uri.parse does not validate its input, so a malformed string is handed to the navigator as
     * is. Nothing happens when the navigator is null.
     */
    fun openUri(uri: String) {
        navigator?.handleDeepLink(Uri.parse(uri))
    }
}
