package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Static composable lambda that renders [PodcastShow] with mock data and a no-op click handler.
 */
internal val podcastShowLambda: @Composable () -> Unit =  {
    PodcastShow(
        0,
        HomeMockData.podcastShowData,
        { _: NavLink, _: ItemClickData -> }
    )
}
