/*
 * Shows a non-scrolling preview of the playlist page's loading skeleton and defines the grid
 * extension that adds its placeholders. The preview gets a column count for the screen size and
 * passes it to the extension. The extension fits each placeholder into a share of a fixed
 * twelve-lane grid.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
fun PreviewPlaylistPageSkeletonContent(screenSize: ScreenSizeCategory) {
    val columnCount =
        GridTileDimensionCalculator().getColumnCount(screenSize)

    Preview {
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = false
        ) {
            playlistPageSkeletonContent(columnCount)
        }
    }
}

fun LazyGridScope.playlistPageSkeletonContent(gridListColumnCount: Int) {
    // Adds five placeholder items, each spanning maxLineSpan divided by the column count with
    // integer division. For example, 12 lanes and 3 columns give a span of 4, so three
    // placeholders fit on a row. The column count must be positive.
    items(
        count = 5,
        span = { GridItemSpan(maxLineSpan / gridListColumnCount) },
        itemContent = skeletonItemContent
    )
}
