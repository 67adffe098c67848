/*
 * Renders a tag page as a 12-column lazy grid of paginated components, followed by an optional
 * disclaimer, items for the loading state and bottom space, with a fade-in app bar drawn over the
 * grid. A nested-scroll connection attached to the grid tracks the scroll offset, which the app
 * bar reads through a lambda. An optional tag carousel is handed to the app bar as its top
 * navigation. The private state extension adds skeleton or progress items depending on the
 * provider's state. A preview function feeds mock data and a column count derived from a screen
 * size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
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
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Composable
fun TagPageContent(
    itemsProvider: ItemsProvider<ComponentData>,
    disclaimerData: DisclaimerData?,
    tagTopNavigationData: TopNavigationData?,
    gridListColumnCount: Int,
    onBackClick: () -> Unit,
    onLinkClick: (navLink: NavLink, itemClickData: ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The grid writes to and the app bar reads from this one remembered instance, so both must use
    // the same connection.
    val observableScrollConnection = rememberObservableScrollConnection()

    // When the provider holds zero items, the disclaimer is hidden even if disclaimerData is
    // present.
    val hasItems = itemsProvider.itemCount != 0
    // This is null when either tagTopNavigationData or its topNavigationItems is null, and then
    // the app bar gets no carousel.
    val topNavigation: (@Composable () -> Unit)? = tagTopNavigationData?.topNavigationItems?.let {
        {
            TagCarousel(
                tags = it,
                onLinkClick = { onLinkClick(it, null) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    val lazyGridState = rememberLazyGridState()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Item widths come from getSpan, measured against these 12 fixed columns, while every
        // trailing item takes maxLineSpan and fills a whole row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            modifier = Modifier.nestedScroll(observableScrollConnection),
            state = lazyGridState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            itemsIndexed(
                itemsProvider = itemsProvider,
                span = getSpan(itemsProvider = itemsProvider, gridListColumnCount = gridListColumnCount),
            ) { index, data ->
                PaginatedPageItem(
                    index = index,
                    data = data,
                    onLinkClick = onLinkClick,
                )
            }
            // This item is always added, even when nothing is drawn inside it, so it still takes a
            // grid slot and the 8 dp spacing.
            item(span = { GridItemSpan(maxLineSpan) }) {
                if (disclaimerData != null) {
                    if (hasItems) DisclaimerSection(disclaimerData = disclaimerData)
                }
            }
            // Added after the content and disclaimer, so skeletons or the progress indicator
            // appear below the loaded items.
            state(
                gridListColumnCount = gridListColumnCount,
                provider = itemsProvider,
            )
            // Ends the grid with 74 dp (64 + 10) of blank space after all other items.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(
                    modifier = Modifier.height(64.dp + 10.dp),
                )
            }
        }

        // Declared after the grid inside the Box, so it is drawn on top at the top center. The
        // offset is read on each call of the lambda, not captured once.
        VideoDestinationFadeInAppBar(
            getScrollDistance = { observableScrollConnection.offset },
            toolbar = { VideoDestinationToolbar(onBack = onBackClick) },
            topNavigation = topNavigation,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

// Adds the grid items that reflect the loading state of the provider.
private fun LazyGridScope.state(
    gridListColumnCount: Int,
    provider: ItemsProvider<ComponentData>,
) {
    // Both initial states, including ErrorInitial, show the skeleton. ErrorMore, Idle and AtEnd
    // add no items.
    when (provider.state) {
        is ItemsProvider.State.ErrorInitial,
        ItemsProvider.State.LoadingInitial,
        -> tagPageSkeletonContent(gridListColumnCount)

        // While more pages load, one full-width row centers a progress indicator below the loaded
        // items.
        ItemsProvider.State.LoadingMore -> item(span = { GridItemSpan(maxLineSpan) }) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        is ItemsProvider.State.ErrorMore,
        ItemsProvider.State.Idle,
        -> Unit

        ItemsProvider.State.AtEnd -> Unit
    }
}

@Composable
fun PreviewTagPageContent(
    screenSize: ScreenSizeCategory,
) {
    // The column count comes from the given screen size, so the preview lays out spans the way
    // that size category would.
    val screenSizeCalculator = GridTileDimensionCalculator()
    Preview {
        // The mock sections are wrapped in an ItemsProviderList, and the click callbacks do
        // nothing.
        TagPageContent(
            itemsProvider = ItemsProviderList(TagPageMockData.sections),
            disclaimerData = TagPageMockData.tagDisclaimer,
            tagTopNavigationData = TagPageMockData.tagTopNavigationData,
            gridListColumnCount = screenSizeCalculator.getColumnCount(screenSize),
            onBackClick = {},
            onLinkClick = { _, _ -> },
            modifier = Modifier.background(LocalVideoDestinationColors.current.background),
        )
    }
}
