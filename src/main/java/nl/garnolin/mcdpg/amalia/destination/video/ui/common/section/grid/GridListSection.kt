/*
 * Lays out a list of video tiles as rows with a fixed number of columns inside a vertical list.
 * GridListSection adds one lazy item per row, while NonLazyGridListSection composes every row at
 * once inside a single lazy item. Both split the tiles with chunked, give each tile an equal
 * weight and pad a short last row with weighted spacers. Each tile also receives a flat position
 * index built from its row and column. PreviewGridListSection renders the lazy variant with mock
 * data and a column count chosen for a screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Adds items to the list rather than drawing anything itself, so it must be called inside a lazy
 * list builder. columnCount must be positive, because chunked throws for zero or a negative size.
 * An empty tile list adds no items.
 */
internal fun LazyListScope.GridListSection(
    data: GridListData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    columnCount: Int,
    showAsSkeleton: Boolean = false,
) {
    val tiles = data.tiles
    val itemSpacing = 8.dp
    val horizontalPadding = 0.dp
    val verticalPadding = 0.dp
    val backgroundColor = Color.Transparent

    // For example, 7 tiles with columnCount 3 become rows of 3, 3 and 1 tiles.
    val rows = tiles.chunked(columnCount)

    // Each row is a separate lazy item, so a row is only composed when it scrolls into view.
    itemsIndexed(rows) { rowIndex, rowTiles ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = verticalPadding)
                    .conditional(false) { width(IntrinsicSize.Max) },
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                // The index passed to VideoTile is rowIndex * columnCount + index. With 3 columns,
                // the first tile of row 2 gets index 6, which is its position in tiles.
                rowTiles.forEachIndexed { index, tile ->
                    VideoTile(rowIndex * columnCount + index, tile, onLinkClick, modifier = Modifier.weight(1f), showAsSkeleton = showAsSkeleton)
                }

                // Fill an incomplete row so its tiles keep the width of a full row
                repeat(columnCount - rowTiles.size) {
                    // With 7 tiles and 3 columns, the last row gets 2 spacers, so its single tile
                    // takes one third of the width.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Emits all rows directly into the caller's layout, so every tile is composed even when it is off
 * screen. showAsSkeleton is not passed here, so VideoTile's own default applies.
 */
@Composable
internal fun LazyItemScope.NonLazyGridListSection(
    data: GridListData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    columnCount: Int
) {
    val tiles = data.tiles
    val itemSpacing = 8.dp

    val rows = tiles.chunked(columnCount)

    // Rows are emitted in order, and how they stack vertically depends on the container that calls
    // this function.
    rows.forEachIndexed { rowIndex, rowTiles ->
        val horizontalPadding = 0.dp
        val verticalPadding = 0.dp
        val backgroundColor = Color.Transparent
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = verticalPadding)
                    .conditional(false) { width(IntrinsicSize.Max) },
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                rowTiles.forEachIndexed { index, tile ->
                    VideoTile(rowIndex * columnCount + index, tile, onLinkClick, modifier = Modifier.weight(1f))
                }

                // Fill an incomplete row so its tiles keep the width of a full row
                repeat(columnCount - rowTiles.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun PreviewGridListSection(screenSize: ScreenSizeCategory) {
    // Supplies the column count for the given screen size, which drives both the row split and the
    // spacer count.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()

    Preview {
        // GridListSection is called from the LazyColumn content block, which provides the
        // LazyListScope it extends.
        LazyColumn(modifier = Modifier.background(AmaliaColors.BlackRussian)) {
            GridListSection(
                data = HomeMockData.gridListData,
                onLinkClick = { _, _ -> },
                columnCount = gridTileDimensionCalculator.getColumnCount(screenSize)
            )
        }
    }
}
