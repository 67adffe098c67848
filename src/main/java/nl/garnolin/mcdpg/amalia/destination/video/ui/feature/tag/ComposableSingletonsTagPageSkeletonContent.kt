/*
 * Provides static placeholder composables for a tag page grid: a keyword hero header and video
 * square tiles. Both take their content from skeleton data and are drawn in skeleton mode.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquare

internal object ComposableSingletonsTagPageSkeletonContent {
    /**
     * The link click handler ignores both arguments, so tapping the placeholder hero does nothing.
     */
    @JvmField
    val lambda1:
        @Composable
        (LazyGridItemScope.() -> Unit) = {
            HeroSection(
                heroData = SkeletonData.getSkeletonHeroData(HeroData.Type.Keyword),
                onLinkClick = { _, _ -> },
                showAsSkeleton = true,
            )
        }

    /**
     * Forwards the grid item index to the tile, so each placeholder keeps its own position while
     * every tile shares the same skeleton data.
     */
    @JvmField
    val lambda2:
        @Composable
        (LazyGridItemScope.(Int) -> Unit) = { index ->
            VideoSquare(
                index = index,
                data = SkeletonData.getSkeletonVideoSquareData(),
                onLinkClick = { _, _ -> },
                showAsSkeleton = true,
            )
        }
}
