package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Static composable lambda that renders [VideoTile] with mock data and a no-op click handler.
 */
internal val videoTileLambda: @Composable () -> Unit =  {
    VideoTile(
        index = 0,
        tileData = ProductionMockData.responsiveVideoDataList.first(),
        onLinkClick = { _: NavLink, _: ItemClickData -> }
    )
}
