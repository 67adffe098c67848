/*
 * Lays out a show page as a scrolling lazy grid of paginated sections, with an app bar drawn on
 * top of it. ShowPageContent feeds the items provider's entries into the grid, then appends a
 * disclaimer slot, a skeleton or loading row that depends on the provider state, and a final
 * full-width item. A nested scroll connection records how far the grid has scrolled, and the
 * fade-in app bar reads that offset, so both must use the same connection instance.
 * PreviewShowPageContent renders the same layout from mock data, with a column count derived from
 * a screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.video.ui.common.LoadingIndicator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.itemsIndexed
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers.ItemsProviderList
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.PaginatedPageItem
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.getSpan
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Suppress("UnusedParameter")
@Composable
fun ShowPageContent(
    itemsProvider: ItemsProvider<ComponentData>,
    disclaimerData: DisclaimerData?,
    topNavigationData: TopNavigationData?,
    gridListColumnCount: Int,
    shareAction: ToolbarActionData?,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onBackClick: () -> Unit,
    onLinkClick: (navLink: NavLink, itemClickData: ItemClickData?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions so the offset gathered from the grid's nested scroll is
    // kept. The app bar reads it later through its getScrollDistance lambda.
    val observableScrollConnection = rememberObservableScrollConnection()
    // False whenever the provider reports zero items, so the disclaimer never renders on an empty
    // page.
    val contentVisible = itemsProvider.itemCount != 0
    // Null when topNavigationData is null. Tabs is then null too, and that null is what reaches
    // the app bar's topNavigation parameter.
    val tagData = topNavigationData?.topNavigationItems
    val lazyGridState = rememberLazyGridState()

    // The grid and the app bar are siblings in this Box, and later children draw over earlier
    // ones, so the app bar overlays the top of the grid rather than pushing it down.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Each item's width is its span out of these 12 columns. For example, a span of 4 takes a
        // third of a row, so three such items share one line, while maxLineSpan fills the whole
        // row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 12),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            modifier = Modifier
                .nestedScroll(connection = observableScrollConnection),
            state = lazyGridState
        ) {
            // Worked out inside the grid builder from the provider and gridListColumnCount. The
            // result is nullable and is passed unchanged to itemsIndexed.
            val span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)? = getSpan(itemsProvider = itemsProvider, gridListColumnCount = gridListColumnCount)

            itemsIndexed(
                itemsProvider = itemsProvider,
                span = span
            ) { index, item ->
                PaginatedPageItem(
                    index = index,
                    data = item,
                    onLinkClick = onLinkClick,
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                )
            }
            // This item is emitted on every composition, even when nothing renders inside it. When
            // there is no disclaimer data or contentVisible is false, it stays an empty full-width
            // slot.
            item(
                span = { GridItemSpan(this.maxLineSpan) }
            ) {
                if (disclaimerData != null && contentVisible) {
                    DisclaimerSection(disclaimerData)
                }
            }
            // Only the two initial states add the skeleton, and only LoadingMore adds a spinner
            // row. ErrorMore, Idle and AtEnd add nothing, leaving the already loaded items as the
            // content. ErrorInitial and ErrorMore are matched by type with is, the other states by
            // equality.
            when (val state = itemsProvider.state) {
                is ItemsProvider.State.ErrorInitial, ItemsProvider.State.LoadingInitial -> {
                    // The same skeleton is shown during the first load and after a failed first
                    // load. This branch emits nothing else for the error case.
                    showPageSkeletonContent(gridListColumnCount)
                }

                // The spinner spans the full 12 columns, so it sits on its own row below the
                // loaded items.
                ItemsProvider.State.LoadingMore -> {
                    item(
                        span = {
                            GridItemSpan(this.maxLineSpan)
                        }
                    ) {
                        LoadingIndicator()
                    }
                }

                is ItemsProvider.State.ErrorMore,
                ItemsProvider.State.Idle,
                ItemsProvider.State.AtEnd -> Unit
            }

            // The bottom platform spacing is always the last item, whatever the load state.
            item(
                span = {
                    GridItemSpan(this.maxLineSpan)
                },
                content = ComposableSingletonsShowPageContent.lambda2,
            )
        }
        // Tabs are only shown when the show has top navigation items
        val tabs = tagData?.let { listOfTags ->
            @Composable {
                // Tag clicks carry no item click data, so onLinkClick receives null as its second
                // argument.
                TagCarousel(
                    tags = listOfTags,
                    onLinkClick = { onLinkClick(it, null) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The scroll distance is passed as a lambda, so the current offset is read each time the
        // app bar asks for it. The share action may be null and is handed straight to
        // ToolbarAction.
        VideoDestinationFadeInAppBar(
            getScrollDistance = { observableScrollConnection.offset },
            toolbar = {
                VideoDestinationToolbar(
                    onBack = onBackClick,
                    content = {
                        ToolbarAction(
                            data = shareAction,
                            imageVector = Icons.Default.Share
                        )
                    }
                )
            },
            topNavigation = tabs,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Takes a screen size category so the page can be rendered at different widths. It wraps the
 * content in Preview and supplies no-op callbacks and empty favourite and push parameters.
 */
@Composable
fun PreviewShowPageContent(
    screenSize: ScreenSizeCategory
) {
    // The grid column count for the given screen size comes from this calculator and is passed in
    // as gridListColumnCount.
    val calculator = GridTileDimensionCalculator()
    val data = ShowMockData
    // ItemsProviderList wraps the mock sections, so the provider starts out already holding items
    // and the disclaimer condition can be met.
    Preview {
        ShowPageContent(
            itemsProvider = ItemsProviderList(data.sections),
            disclaimerData = data.showDisclaimerData,
            topNavigationData = data.showTopNavigationData,
            gridListColumnCount = calculator.getColumnCount(screenSize = screenSize),
            onBackClick = { },
            onLinkClick = { _, _ -> },
            shareAction = ToolbarActionData(contentDescription = "Share me") {},
            favouritesParameters = FavouritesParameters.EMPTY,
            pushSubscriptionParameters = PushSubscriptionParameters.EMPTY,
            modifier = Modifier.background(LocalVideoDestinationColors.current.background)
        )
    }
}
