/*
 * Builds loading placeholders for the home page as LazyColumn items. homePageSkeletonContent
 * appends fixed skeleton rows, then a grid section of skeleton tiles. The preview composable
 * renders that sequence for one screen size. The column count comes from the caller, so the
 * skeleton grid uses the same column rule as real content.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridListSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
fun PreviewHomePageSkeletonContent(
    screenSize: ScreenSizeCategory,
) {
    // A calculator is built directly here, so the preview does not depend on Koin setup.
    val calculator = GridTileDimensionCalculator()
    val columnCount = calculator.getColumnCount(screenSize)
    Preview {
        // The 8.dp spacing separates each of the skeleton rows appended below.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            homePageSkeletonContent(columnCount = columnCount)
        }
    }
}

/**
 * Placeholder rows follow the home page's order: hero, section header, carousel, banner block,
 * section header with description, then a grid of six skeleton videos.
 */
fun LazyListScope.homePageSkeletonContent(
    columnCount: Int,
) {
    // Each call adds one placeholder row with no key, and rows appear in call order.
    item(content = ComposableSingletonsHomePageSkeletonContentKt.`lambda-1`)
    item(content = ComposableSingletonsHomePageSkeletonContentKt.`lambda-2`)
    item(content = ComposableSingletonsHomePageSkeletonContentKt.`lambda-3`)
    item(content = ComposableSingletonsHomePageSkeletonContentKt.`lambda-4`)
    item(content = ComposableSingletonsHomePageSkeletonContentKt.`lambda-5`)
    // Six skeleton tiles are laid out with the caller's column count, so the placeholder grid
    // takes the shape the screen size gives the real grid.
    GridListSection(
        data = GridListData(tiles = SkeletonData.getSkeletonVideoBarData(count = 6)),
        // Skeleton tiles do nothing on click
        { _, _ -> },
        columnCount = columnCount,
        true,
    )
}
