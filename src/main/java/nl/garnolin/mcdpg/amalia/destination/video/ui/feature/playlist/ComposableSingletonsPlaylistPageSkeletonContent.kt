package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquare
import i0.q_2

// Placeholder tile for each skeleton item; clicks are ignored
internal val skeletonItemContent: @Composable q_2.(index: Int) -> Unit = { index ->
    VideoSquare(
        index,
        skeletonData = SkeletonData.skeletonVideoSquareData,
        { _, _ -> },
        isSkeleton = true
    )
}
