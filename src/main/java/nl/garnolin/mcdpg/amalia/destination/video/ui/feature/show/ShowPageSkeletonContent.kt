/*
 * Lays out a skeleton version of the show page as lazy grid items, with a preview that hosts it.
 * The preview turns the screen size category into a tile count per row, which sets the spans of
 * ten placeholder tiles placed below two full-width items.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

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
fun PreviewShowPageSkeletonContent(
    screenSize: ScreenSizeCategory
) {
    val gridTileDimensionCalculator = GridTileDimensionCalculator()
    val gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize)
    Preview {
        // With twelve fixed columns, maxLineSpan is 12, so a count of 4 gives each tile a span of
        // 3, and the ten tiles fill rows of 4, 4 and 2.
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            showPageSkeletonContent(gridListColumnCount)
        }
    }
}

fun LazyGridScope.showPageSkeletonContent(
    gridListColumnCount: Int,
) {
    // Both leading items span the whole line, so they stack above the tiles.
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = ComposableSingletonsShowPageSkeletonContent.lambda1,
    )
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = ComposableSingletonsShowPageSkeletonContent.lambda2,
    )
    // Each placeholder tile takes an equal share of the line, giving gridListColumnCount tiles per row
    items(
        count = 10,
        span = { GridItemSpan(maxLineSpan / gridListColumnCount) },
        itemContent = ComposableSingletonsShowPageSkeletonContent.lambda3,
    )
}
