/*
 * Adds the tag page loading skeleton to a lazy grid: one full-width item followed by five tiles
 * sized so that gridListColumnCount of them fill a row. The preview puts it in a 12-column grid
 * and takes the column count from GridTileDimensionCalculator for the given screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
internal fun PreviewTagPageSkeletonContent(@PreviewParameter(ScreenSizeCategoryPreviewProvider::class) screenSize: ScreenSizeCategory) {
    val columnCount = GridTileDimensionCalculator().getColumnCount(screenSize)
    Preview {
        LazyVerticalGrid(
            columns = GridCells.Fixed(12),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            tagPageSkeletonContent(gridListColumnCount = columnCount)
        }
    }
}

fun LazyGridScope.tagPageSkeletonContent(gridListColumnCount: Int) {
    // The first item spans every cell of the line.
    item(span = { GridItemSpan(this.maxLineSpan) }, content = ComposableSingletonsTagPageSkeletonContent.lambda1)
    // Each tile spans maxLineSpan / gridListColumnCount cells. With 12 cells and a count of 3,
    // each tile spans 4, so three fill a row. With a count of 5, integer division gives 2, which
    // leaves 2 cells of a row empty. gridListColumnCount must be positive.
    items(5, span = { GridItemSpan(this.maxLineSpan / gridListColumnCount) }, itemContent = ComposableSingletonsTagPageSkeletonContent.lambda2)
}
