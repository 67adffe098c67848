/*
 * Provides placeholder grid items for the loading show page: a hero, a section header and video
 * squares. Each one gets dummy data from SkeletonData and is drawn with showAsSkeleton set to
 * true. Every link click handler is an empty lambda, so tapping a placeholder does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
    val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        HeroSection(
            heroData = SkeletonData.getSkeletonHeroData(type = HeroData.Type.Show),
            onLinkClick = { _, _ -> },
            showAsSkeleton = true
        )
    }

    val lambda2: @Composable LazyGridItemScope.() -> Unit = {
        SectionHeader(
            data = SkeletonData.getSkeletonSectionHeaderData(hasDescription = false),
            onLinkClick = { },
            showAsSkeleton = true
        )
    }

    /**
     * The grid passes in the item index, and it goes straight to VideoSquare. The data is the same
     * skeleton data for every index, so the index is the only thing that differs between squares.
     */
    val lambda3: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        VideoSquare(
            index = index,
            data = SkeletonData.getSkeletonVideoSquareData(),
            onLinkClick = { _, _ -> },
            showAsSkeleton = true
        )
    }
}
