/*
 * Renders a playlist page as a lazily built grid of paginated items, followed by an optional
 * disclaimer, a footer chosen by the items provider's loading state, and a spacer for the
 * navigation bar. The toolbar is drawn over the top of the grid, so the grid begins below a spacer
 * of matching height. Item widths come from getSpan and the given column count, while the
 * disclaimer, the spinner and the closing spacer each fill a whole row. A preview entry point
 * derives the column count from a screen size and feeds mock sections through the same layout.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.itemsIndexed
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers.ItemsProviderList
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.PaginatedPageItem
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.getSpan
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoToolbarSizing
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * The grid always has 12 cells per row, and gridListColumnCount is only passed to getSpan and to
 * the skeleton, which decide how many of those cells each entry takes.
 */
@Composable
fun PlaylistPageContent(
    itemsProvider: ItemsProvider<ComponentData>,
    titleData: ToolbarTitleData?,
    disclaimerData: DisclaimerData?,
    gridListColumnCount: Int,
    onBackClick: () -> Unit,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The toolbar comes after the Column inside this Box, so it is drawn above the scrolling grid
    // rather than pushing it down.
    Box(modifier = modifier) {
        Column {
            // Reserve room for the toolbar, which is drawn on top of the content
            Spacer(
                modifier = Modifier
                    .statusBarsPadding()
                    .height(VideoToolbarSizing.height),
            )
            LazyVerticalGrid(
                columns = GridCells.Fixed(12),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each loaded component is shown with its position in the provider, and item
                // clicks go to onLinkClick.
                itemsIndexed(
                    itemsProvider,
                    span = getSpan(itemsProvider, gridListColumnCount),
                ) { index, component ->
                    PaginatedPageItem(index, component, onLinkClick)
                }

                // The disclaimer sits after the loaded items, fills a whole row, and is left out
                // entirely when disclaimerData is null.
                if (disclaimerData != null) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        DisclaimerSection(disclaimerData)
                    }
                }

                // The footer depends on the provider state: an initial load and an initial error
                // both show the skeleton, loading more shows a full-row spinner, and ErrorMore,
                // Idle and AtEnd add nothing.
                when (itemsProvider.state) {
                    is ItemsProvider.State.ErrorInitial,
                    ItemsProvider.State.LoadingInitial -> playlistPageSkeletonContent(gridListColumnCount)

                    ItemsProvider.State.LoadingMore -> item(span = { GridItemSpan(maxLineSpan) }) {
                        CircularProgressIndicator()
                    }

                    is ItemsProvider.State.ErrorMore,
                    ItemsProvider.State.Idle,
                    ItemsProvider.State.AtEnd -> Unit
                }

                // This last full-row item lets the final rows scroll clear of the navigation bar.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }

        // The background is applied before statusBarsPadding, so the toolbar color also fills the
        // status bar area above the toolbar.
        VideoDestinationToolbar(
            Modifier
                .align(Alignment.TopCenter)
                .background(LocalVideoDestinationColors.current.toolbarBackground)
                .statusBarsPadding(),
            onBackClick,
        ) {
            // The title stays on one line and ends in an ellipsis when it is too long, and a null
            // titleData shows an empty title.
            Text(
                text = titleData?.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalVideoDestinationTypography.current.toolbar,
            )
        }
    }
}

@Composable
fun PreviewPlaylistPageContent(
    screenSize: ScreenSizeCategory,
) {
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)
    // With two or more columns every mock section is shown, and with fewer columns only the first
    // two are shown, or all of them if the list is shorter than that.
    val items = if (columnCount >= 2) {
        PlaylistMockData.sections
    } else {
        PlaylistMockData.sections.take(2)
    }
    Preview(
        screenSizeCategory = screenSize,
    ) {
        PlaylistPageContent(
            itemsProvider = ItemsProviderList(items),
            titleData = PlaylistMockData.title,
            disclaimerData = PlaylistMockData.disclaimer,
            gridListColumnCount = columnCount,
            onBackClick = {},
            onLinkClick = { _, _ -> },
            modifier = Modifier.background(LocalVideoDestinationColors.current.background),
        )
    }
}
