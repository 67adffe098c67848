package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquare

/**
 * Placeholder list item content shown while the show page is loading.
 */
internal object ComposableSingletonsShowPageSkeletonContent {
    /**
     * Click handlers discard their arguments because skeleton items are inert placeholders shown
     * while loading.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        HeroSection(
            heroData = SkeletonData.getSkeletonHeroData(type = HeroData.Type.Show),
            onHeroClicked = { _, _ -> },
            isSkeleton = true
        )
    }

    val lambda2: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            sectionHeaderData = SkeletonData.getSkeletonSectionHeaderData(hasDescription = false),
            onHeaderClicked = { },
            isSkeleton = true
        )
    }

    /**
     * The index is forwarded to VideoSquare, while every tile gets the same placeholder data, so
     * tiles differ only by position.
     */
    val lambda3: @Composable LazyItemScope.(Int) -> Unit = { index ->
        VideoSquare(
            index = index,
            videoSquareData = SkeletonData.getSkeletonVideoSquareData(),
            onVideoSquareClicked = { _, _ -> },
            isSkeleton = true
        )
    }
}
