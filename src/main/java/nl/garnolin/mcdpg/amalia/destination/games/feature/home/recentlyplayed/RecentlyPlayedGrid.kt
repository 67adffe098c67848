/*
 * Adds a recently played section to a lazy list as separate lazy items: a header, one item per
 * grid row of game tiles, and a bottom spacer, all on the theme's background color.
 * recentlyPlayedGridItems is the public entry point. It first decides from the state whether
 * anything should show, then emits Header, the ItemsGrid rows and BottomSpace in that order.
 * ItemsGrid splits the items into rows of gridSize.gridCells, draws skeleton tiles while loading,
 * pads a short last row with spacers, and reports each click with the tile's flat index across all
 * rows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData

/**
 * Not composable itself: it runs in the LazyListScope builder and adds one lazy item per grid row,
 * so rows are composed lazily as they scroll into view.
 */
private fun LazyListScope.ItemsGrid(
    recentlyPlayed: HomeViewState.ListState.RecentlyPlayed,
    gridSize: RecentlyPlayedGridSize,
    backgroundColor: Color,
    widthFraction: Float,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
) {
    val itemSpacing = 20.dp
    val horizontalEdgeSpacing = 20.dp
    val bottomEdgeSpacing = 20.dp
    val columnCount = gridSize.gridCells

    // Idle yields no rows. Loading uses RecentlyPlayedSkeletonData items for its count, and these
    // are drawn as skeletons below. Ready uses the real items. chunked then splits them into rows:
    // 7 items with 3 columns give rows of 3, 3 and 1. chunked throws if columnCount is zero or
    // negative, so gridCells must be positive.
    val items = when (recentlyPlayed) {
        HomeViewState.ListState.RecentlyPlayed.Idle -> emptyList()
        is HomeViewState.ListState.RecentlyPlayed.Loading -> {
            RecentlyPlayedSkeletonData.getItems(recentlyPlayed.count)
        }
        is HomeViewState.ListState.RecentlyPlayed.Ready -> recentlyPlayed.items
    }.chunked(columnCount)

    val isMaxIntrinsicSize = true

    itemsIndexed(
        items = items,
        itemContent = { row, rowItems ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                // The full-width Box paints the background edge to edge. This Row is narrowed to
                // widthFraction and centered, so the tiles take up only part of the width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(widthFraction)
                        .padding(horizontal = horizontalEdgeSpacing)
                        .padding(bottom = bottomEdgeSpacing)
                        .conditional(isMaxIntrinsicSize) {
                            // A lazy item has no fixed height, so fillMaxHeight on the tiles would
                            // not make them equal. Sizing the Row to its tallest child gives every
                            // tile in the row that same height.
                            height(IntrinsicSize.Max)
                        },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                ) {
                    rowItems.forEachIndexed { rowIndex, item ->
                        val position = columnCount * row + rowIndex
                        val isLoading = recentlyPlayed is HomeViewState.ListState.RecentlyPlayed.Loading
                        RecentlyPlayedItem(
                            item = item,
                            onClick = {
                                onGameClick(
                                    RecentlyPlayedGameClickEvent(
                                        gameId = item.gameId,
                                        indexInList = position,
                                    ),
                                )
                            },
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(
                                    weight = 1f,
                                ),
                            showAsSkeleton = isLoading,
                        )
                    }

                    // Fill the empty cells of an incomplete last row
                    val placeholders = columnCount - rowItems.size
                    // Each spacer takes the same weight as a tile. With 3 columns and a last row
                    // of 1 tile, 2 spacers are added, so that tile keeps a third of the width
                    // instead of stretching across the row.
                    repeat(placeholders) {
                        Spacer(
                            modifier = Modifier.weight(
                                weight = 1f,
                            ),
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun Header(themeData: HomeRecentlyPlayedThemeData, isSkeleton: Boolean) {
    // The title style comes from the shared section theme, not from HomeRecentlyPlayedThemeData.
    // Only the colors and widthFraction come from the passed theme data.
    val textStyle = LocalThemeData.current.section.textStyles.title
    Box(
        modifier = Modifier
            .background(themeData.colors.background)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The text is placed inside a full-width background box and narrowed to widthFraction
        // after padding. While loading, the skeleton modifier covers it.
        Text(
            text = LocalStringProvider.current.getString(StringKey.Destination.Game.RecentlyPlayedHeader),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp)
                .padding(top = 10.dp)
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .skeleton(isVisible = isSkeleton),
            color = themeData.colors.label,
            style = textStyle,
        )
    }
}

@Composable
private fun BottomSpace(backgroundColor: Color) {
    // Gives the section a 10.dp tail in the same background color, so the color continues below
    // the last row's bottom padding.
    Spacer(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(10.dp),
    )
}

/**
 * Public entry point. It adds either nothing or, in order, a header item, one item per grid row,
 * and a bottom spacer item, so the section and its header appear together or not at all.
 */
fun LazyListScope.recentlyPlayedGridItems(
    recentlyPlayed: HomeViewState.ListState.RecentlyPlayed,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    themeData: HomeRecentlyPlayedThemeData,
) {
    // The section is hidden when it is Idle, when it is Loading with a count of 0, and when it is
    // Ready with an empty list.
    val isVisible = when (recentlyPlayed) {
        HomeViewState.ListState.RecentlyPlayed.Idle -> false
        is HomeViewState.ListState.RecentlyPlayed.Loading -> recentlyPlayed.count > 0
        is HomeViewState.ListState.RecentlyPlayed.Ready -> recentlyPlayed.items.isNotEmpty()
    }

    if (isVisible) {
        val backgroundColor = themeData.colors.background

        // The header is its own lazy item. It shows as a skeleton only in the Loading state, which
        // matches the tiles below.
        item {
            Header(
                themeData = themeData,
                isSkeleton = recentlyPlayed is HomeViewState.ListState.RecentlyPlayed.Loading,
            )
        }

        // Called directly rather than inside item { }, because ItemsGrid adds its own row items to
        // this scope.
        ItemsGrid(
            recentlyPlayed = recentlyPlayed,
            gridSize = themeData.dimensions.gridSize,
            backgroundColor = backgroundColor,
            widthFraction = themeData.dimensions.widthFraction,
            onGameClick = onGameClick,
        )

        item {
            BottomSpace(backgroundColor = backgroundColor)
        }
    }
}

/**
 * Preview of a Ready state with mock items on a Default grid at 0.8 width. The background and
 * label colors are inverted between light and dark themes.
 */
@Composable
@PreviewLightDark
@Suppress("MagicNumber")
internal fun PreviewRecentlyPlayedGrid(isDarkTheme: Boolean = false) {
    PreviewRoot(isDarkTheme) {
        LazyColumn {
            recentlyPlayedGridItems(
                recentlyPlayed = HomeViewState.ListState.RecentlyPlayed.Ready(
                    items = GamesDestinationMockData.recentlyPlayedOptionItems,
                ),
                onGameClick = {},
                themeData = HomeRecentlyPlayedThemeData(
                    colors = HomeRecentlyPlayedThemeData.Colors(
                        background = when (isDarkTheme) {
                            true -> Color.Black
                            false -> Color.White
                        },
                        label = when (isDarkTheme) {
                            true -> Color.White
                            false -> Color.Black
                        },
                    ),
                    dimensions = HomeRecentlyPlayedDimensionsThemeData(
                        widthFraction = 0.8f,
                        gridSize = RecentlyPlayedGridSize.Default,
                    ),
                ),
            )
        }
    }
}

/**
 * Same as the preview above, except that it uses the Large grid size, so the same mock items are
 * split into rows of a different length.
 */
@Composable
@PreviewLightDark
@Suppress("MagicNumber")
internal fun PreviewRecentlyPlayedGridLarge(isDarkTheme: Boolean = false) {
    PreviewRoot(isDarkTheme) {
        LazyColumn {
            recentlyPlayedGridItems(
                recentlyPlayed = HomeViewState.ListState.RecentlyPlayed.Ready(
                    items = GamesDestinationMockData.recentlyPlayedOptionItems,
                ),
                onGameClick = {},
                themeData = HomeRecentlyPlayedThemeData(
                    colors = HomeRecentlyPlayedThemeData.Colors(
                        background = when (isDarkTheme) {
                            true -> Color.Black
                            false -> Color.White
                        },
                        label = when (isDarkTheme) {
                            true -> Color.White
                            false -> Color.Black
                        },
                    ),
                    dimensions = HomeRecentlyPlayedDimensionsThemeData(
                        widthFraction = 0.8f,
                        gridSize = RecentlyPlayedGridSize.Large,
                    ),
                ),
            )
        }
    }
}
