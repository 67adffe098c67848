/*
 * Shows a carousel's tiles as a horizontally scrolling row of VideoTile items, giving each tile
 * its position and the shared click callback. A preview renders the row with three mock tiles.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Draws the entries of carouselData.tiles in list order and passes showAsSkeleton unchanged to
 * every tile, so all tiles switch to skeleton together. An empty tile list gives an empty row.
 */
@Composable
fun CarouselSection(
    carouselData: CarouselData,
    onLinkClick: ((NavLink, ItemClickData) -> Unit),
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // The row fills the parent's width and takes its height from the tiles. The 8 dp padding at
    // each end matches the 8 dp gap between tiles.
    LazyRow(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The index is the zero-based position in tiles, so the third tile receives 2.
        itemsIndexed(carouselData.tiles) { index, tileData ->
            VideoTile(
                index = index,
                tileData = tileData,
                onLinkClick = onLinkClick,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

@Composable
fun PreviewHomeCarouselSection() {
    Preview {
        // Uses three mock tiles and a click handler that does nothing.
        CarouselSection(
            carouselData = VideoCommonMockData.getCarouselData(3),
            onLinkClick = { _, _ -> },
        )
    }
}
