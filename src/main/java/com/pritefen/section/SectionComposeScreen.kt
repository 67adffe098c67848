/*
 * Renders a news section screen: SectionComposeScreen picks an error view, a progress bar or the
 * teaser list from the SectionUiState flags, wraps the result in pull-to-refresh and overlays a
 * region tooltip. ComposeArticlesList draws optional navigation pills above a LazyColumn of
 * teasers. It scrolls back to the top whenever the event handler's events flow emits, and logs
 * page-view impressions each time the last visible teaser index changes. Clicks from pills,
 * teasers and banners are passed to the SectionEventHandler rather than handled here. The
 * pull-refresh spinner appears only for a refresh the user started by pulling while content is
 * already on screen.
 */
package com.pritefen.section

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.LinearProgress
import app.compose.robotoRegular
import app.error.ErrorScreen
import app.pills.ui.PillsNavigation
import app.ui.components.IconSize
import app.ui.components.IconType
import app.ui.components.IconView
import article.components.TriangleShape
import com.dallania.module.network.model.PlayTeaserData
import com.dallania.module.network.model.TeaserBlock
import com.pritefen.region.Region
import com.mecom.bd.nl.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import teasers.SectionConfig
import teasers.play.PlayTeaserCompose

/**
 * Forwards both banner callbacks to the event handler; inside the first lambda, index is the
 * lambda's own parameter supplied by PlayTeaserCompose, not the WindowWidthSizeClass argument of
 * the same name.
 */
@Composable
internal fun Banner(data: PlayTeaserData, index: WindowWidthSizeClass, sectionUseCase: SectionEventHandler) {
    PlayTeaserCompose(
        data,
        index,
        { index, label -> sectionUseCase.onPosterBannerClick(index, label) },
        { label -> sectionUseCase.onBannerButtonClick(label) }
    )
}

private val denBoschRegion = Region("Den Bosch","den-bosch",false)

@Composable
private fun ComposeArticlesList(
    stateUI: SectionUiState,
    sectionUseCase: SectionEventHandler,
    isSpaced: Boolean,
    requestLocationTrackingAuthorization: () -> Unit,
    showDividers: Boolean = false
) {
    // One embed view pool is shared by every teaser in the list and kept across recompositions.
    val embedPool = remember { MCDPGEmbedViewPool() }
    // Built once on first composition, so later changes to the handler's live-label, region or
    // featured values do not reach the teasers.
    val sectionConfig = remember {
        SectionConfig(
            sectionUseCase.isLiveVideoLabelEnabled(),
            sectionUseCase.isRegion,
            featured = sectionUseCase.isFeatured
        )
    }
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val padding = dimensionResource(id = R.dimen.margin_width)
    val pillsList = stateUI.sectionNavigation
    // Copied to a list so key, content-type and impression lookups within this composition all
    // index the same snapshot.
    val stories = stateUI.sectionContent.toList()
    // The impression collector below keeps running across recompositions, so it reads the newest
    // stories through this state instead of the list it captured when it started.
    val currentStories by rememberUpdatedState(stories)

    Column {
        // Pills sit outside the LazyColumn, so LazyColumn item indices map directly to story
        // indices.
        if (pillsList.isNotEmpty()) {
            PillsNavigation(navigationData = pillsList) { attr ->
                sectionUseCase.openNewsItem(attr)
            }
            TeaserDivider(modifier = Modifier.padding(horizontal = padding))
        }
        // Keyed on the remembered list state, so the collectors start once and are not restarted
        // while the list stays in composition.
        LaunchedEffect(listState) {
            // Each emission of the handler's events jumps the list back to the first teaser; this
            // collector runs in the effect's scope, while the impression collector runs in the
            // composable's coroutine scope.
            sectionUseCase.events.onEach {
                listState.scrollToItem(0)
            }.launchIn(this)
            // Log impressions for the teasers up to the last visible one
            snapshotFlow {
                // Falls back to the first visible index when no item is laid out yet;
                // distinctUntilChanged then lets only a change of this index trigger logging.
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: listState.firstVisibleItemIndex
            }
                .distinctUntilChanged()
                .onEach {
                    // Logs up to five teasers ending at the last visible one: a last visible index
                    // of 7 logs indices 3 to 7, and an index of 2 logs 0 to 2.
                    val from = 0.coerceAtLeast(
                        it - 4
                    )
                    for (i in from..(it)) {
                        // Skips indices past the end when the list has shrunk since layout, and
                        // the break stops the loop once the last story has been logged.
                        if (i < currentStories.size) {
                            sectionUseCase.logTeaserOnPageViewImpressionForIndex(
                                i,
                                currentStories[i]
                            )
                        }
                        if (i == currentStories.size - 1) {
                            break
                        }
                    }
                }.launchIn(coroutineScope)
        }

        // The 100 dp bottom padding lets the last teaser scroll up past the bottom edge; the
        // spacing is remembered once, so a later isSpaced change leaves it unchanged.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                start = padding,
                end = padding,
                bottom = 100.dp
            ),
            verticalArrangement = Arrangement.spacedBy(
                remember { if (isSpaced) 10.dp else 0.dp }
            )
        ) {
            // Keys must be unique across stories, because LazyColumn rejects duplicate keys.
            // contentType lets item slots be reused only between teasers of the same type.
            items(stories.size, key = { s -> TeaserKeySelector(stories[s]) }, contentType = { s -> TeaserTypeSelector(stories[s]) }) {
                // TeaserBlockItemContent returns an item renderer that is invoked here with the
                // item scope and index; the full stories list is passed as both blocks and
                // allBlocks.
                TeaserBlockItemContent(
                    blocks = stories,
                    showTimeline = showDividers,
                    allBlocks = stories,
                    useCompactTeaser = isSpaced,
                    sectionConfig = sectionConfig,
                    eventHandler = sectionUseCase,
                    embedViewPool = embedPool,
                    weatherAction = requestLocationTrackingAuthorization,
                    sectionState = stateUI
                )(this, it)
            }
        }
    }
}

/**
 * Shows exactly one body: the error screen first, then a progress bar for a load with no content
 * yet, and otherwise the list, which stays visible during a reload that already has content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SectionComposeScreen(
    stateUI: SectionUiState,
    onRefresh: () -> Unit,
    sectionUseCase: SectionEventHandler,
    isSpaced: Boolean,
    requestLocationTrackingAuthorization: () -> Unit,
    showDividers: Boolean = false,
    showTooltip: Boolean = false,
    closeTooltip: () -> Unit,
) {
    // True only while a load the user started by pulling is in progress.
    var showCustomRefresh by remember {
        mutableStateOf(false)
    }
    // Cleared when loading ends, so a later load that was not started by a pull shows no spinner.
    LaunchedEffect(stateUI.isLoading) {
        if (!stateUI.isLoading) showCustomRefresh = false
    }
    // Example: a pull with content on screen and no error sets the flag, and the spinner shows
    // while isLoading stays true; the error screen's retry calls onRefresh directly and never sets
    // the flag, so a retry shows no spinner.
    val showPullRefresh =
        showCustomRefresh && stateUI.isLoading && stateUI.sectionContent.isNotEmpty() && stateUI.isError.not()
    val pullRefreshState = rememberPullRefreshState(
        refreshing = showPullRefresh,
        onRefresh = {
            showCustomRefresh = true
            onRefresh()
        }
    )

    // Clipping hides the indicator while it is pulled down from above the top edge of the box.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .clipToBounds()
    ) {
        if (stateUI.isError) {
            ErrorScreen(onButtonTap = { onRefresh() }, errorType = stateUI.error)
        } else if (stateUI.isLoading && stateUI.sectionContent.isEmpty()) {
            LinearProgress()
        } else {
            ComposeArticlesList(
                stateUI = stateUI,
                sectionUseCase = sectionUseCase,
                isSpaced = isSpaced,
                requestLocationTrackingAuthorization = requestLocationTrackingAuthorization,
                showDividers = showDividers
            )
        }
        // Drawn after the body so it sits above the list at the top centre.
        PullRefreshIndicator(
            refreshing = showPullRefresh,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter),
            contentColor = colorResource(
                id = R.color.brandColor
            )
        )
        // Drawn last, so the tooltip overlays the top of whichever body is showing.
        Tooltip(showTooltip, closeTooltip)
    }
}

@Composable
fun Tooltip(
    shouldShow: Boolean,
    closeTooltip: () -> Unit,
) {
    // Seeded from shouldShow only on first composition; later changes of shouldShow neither show
    // nor hide it until the tooltip leaves and re-enters composition.
    val showDialog = remember { mutableStateOf(shouldShow) }
    if (showDialog.value) {
        Column(
            Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Triangle pointer drawn above the bubble in the same background colour.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .clip(TriangleShape)
                    .background(colorResource(id = R.color.tooltip_background_color))
            )
            Box {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 38.dp),
                    shape = RoundedCornerShape(5.dp),
                    color = colorResource(R.color.tooltip_background_color)
                ) {
                    Column {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Tapping the title hides the tooltip locally without calling
                            // closeTooltip.
                            Text(
                                modifier = Modifier
                                    .padding(10.dp)
                                    .clickable { showDialog.value = false },
                                text = stringResource(id = R.string.region_save),
                                style = TextStyle(
                                    color = colorResource(id = R.color.white),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(robotoRegular),
                                    lineHeight = 20.sp
                                ),
                            )
                            // Only the close icon reports the dismissal through closeTooltip, and
                            // it does so before hiding the tooltip.
                            IconView(
                                modifier = Modifier
                                    .padding(10.dp)
                                    .clickable {
                                        closeTooltip()
                                        showDialog.value = false
                                    },
                                type = IconType.Bold,
                                iconSize = IconSize.Medium,
                                contentDescription = "close tooltip icon",
                                tint = Color.Unspecified
                            )
                        }
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 10.dp,
                                    end = 10.dp,
                                    top = 0.dp,
                                    bottom = 10.dp
                                )
                                .clickable {
                                    // Like the title, tapping the explanation only hides the
                                    // tooltip for this composition and does not call closeTooltip.
                                    showDialog.value = false
                                },
                            text = stringResource(id = R.string.region_tooltip_expl),
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                fontFamily = FontFamily(robotoRegular)
                            ),
                        )
                    }
                }
            }
        }
    }
}
