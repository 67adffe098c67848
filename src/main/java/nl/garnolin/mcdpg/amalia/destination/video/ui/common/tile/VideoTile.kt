/*
 * Renders one video destination tile by choosing a composable from the runtime type of the
 * TileData it receives. Bar, square and podcast data go to their own tiles. A show poster becomes
 * a ShowPoster whose click builds its tracking data here. Responsive data is turned into bar or
 * square data depending on the current screen size category. Index, click callback, modifier and
 * skeleton flag are passed to the chosen tile, except that the podcast tile gets only index, data
 * and callback.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Preview wrapper for the given screen size category; its content is empty, so it shows no tile.
 */
@Composable
internal fun PreviewVideoTile(screenSizeCategory: ScreenSizeCategory) {
    Preview(screenSizeCategory = screenSizeCategory) {
    }
}

/**
 * For show posters, a click reports the poster's link together with tileData.showId, this index
 * and the teaser metadata.
 */
@Composable
internal fun VideoTile(
    index: Int,
    tileData: TileData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Any TileData type not matched below renders nothing.
    when (tileData) {
        is VideoBarData -> VideoBar(
            index = index,
            data = tileData,
            onLinkClick = onLinkClick,
            modifier = modifier,
            showAsSkeleton = showAsSkeleton,
        )

        is ShowPosterData -> ShowPoster(
            title = tileData.label,
            imageUrl = tileData.imageUrl,
            onClick = {
                onLinkClick(
                    tileData.link,
                    ItemClickData(
                        id = tileData.showId,
                        index = index,
                        teaserMetaData = tileData.teaserMetaData,
                    ),
                )
            },
            modifier = modifier,
            showAsSkeleton = showAsSkeleton,
        )

        is VideoResponsiveData -> {
            // Reading the composition local makes this tile recompose and switch layout when the
            // screen size category changes.
            val screenSizeCategory = LocalScreenSizeCategory.current
            // Only Small gets the bar layout; every other category gets the square layout.
            if (screenSizeCategory == ScreenSizeCategory.Small) {
                VideoBar(
                    index = index,
                    data = tileData.toVideoBarData(),
                    onLinkClick = onLinkClick,
                    modifier = modifier,
                    showAsSkeleton = showAsSkeleton,
                )
            } else {
                VideoSquare(
                    index = index,
                    data = tileData.toVideoSquareData(),
                    onLinkClick = onLinkClick,
                    modifier = modifier,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }

        is VideoSquareData -> VideoSquare(
            index = index,
            data = tileData,
            onLinkClick = onLinkClick,
            modifier = modifier,
            showAsSkeleton = showAsSkeleton,
        )

        is PodcastShowData -> PodcastShow(
            index = index,
            data = tileData,
            onLinkClicked = onLinkClick,
        )
    }
}
