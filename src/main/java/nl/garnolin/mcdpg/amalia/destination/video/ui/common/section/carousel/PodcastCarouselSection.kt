/*
 * Renders a podcast carousel as a thin themed divider above a horizontally scrolling row of video
 * tiles, one per entry in the carousel data. Each tile receives its position, its data, the shared
 * click callback and the skeleton flag, so clicks and loading state are handled per tile.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoTile

@Suppress("FunctionName")
@Composable
public fun PodcastCarouselSection(
    carouselData: PodcastCarouselData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    // Skeleton state
    showAsSkeleton: Boolean = false,
) {
    // The divider colour comes from the theme colours provided higher up in the composition.
    val colors = LocalVideoDestinationColors.current
    // The Column takes no modifier: the caller's modifier is applied to the LazyRow only, so it
    // never affects the divider.
    Column {
        // The 8dp side inset matches the row's content padding, so the divider lines up with the
        // first and last tiles.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 10.dp),
            thickness = 1.dp,
            color = colors.divider,
        )
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // If the tile list is empty, only the divider is drawn.
            itemsIndexed(carouselData.tiles) { index, data ->
                VideoTile(
                    index = index,
                    tileData = data,
                    onLinkClick = onLinkClick,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }
    }
}
