package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

/**
 * Static composable lambda that renders [ShowPoster] with mock data and a no-op click handler.
 */
internal val showPosterLambda: @Composable () -> Unit =  {
    val preview = VideoCommonMockData.VideoPoster
    ShowPoster(
        title = preview.new.label,
        imageUrl = preview.new.imageUrl,
        onClick = {  },
    )
}
