package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquare
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

// Placeholder tile for each skeleton item; clicks are ignored
internal val skeletonItemContent: @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    VideoSquare(
        index,
        SkeletonData.getSkeletonVideoSquareData(),
        { _, _ -> },
        showAsSkeleton = true
    )
}
