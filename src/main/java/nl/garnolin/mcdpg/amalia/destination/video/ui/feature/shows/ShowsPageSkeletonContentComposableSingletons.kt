/*
 * Defines fixed lazy-list item lambdas that draw a placeholder shows page from SkeletonData. Four
 * section header items alternate with four carousel items, and every one passes true for skeleton
 * display and an empty click lambda. skeletonList places the page in a LazyColumn with 8 dp gaps
 * and fills it through showsPageSkeletonContent.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData

internal object ShowsPageSkeletonContentComposableSingletons {
    /**
     * The empty lambda means tapping this placeholder header does nothing, and the trailing true
     * is the same in all four header items.
     */
    val item: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(10, false), {}, true)
    }
    val item1: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(10)), { _, _ -> }, showAsSkeleton = true)
    }
    /**
     * Header arguments run 10, 8, 8 and 6 across the header items, while the second argument stays
     * false in each.
     */
    val item2: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(8, false), {}, true)
    }
    val item3: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(2)), { _, _ -> }, showAsSkeleton = true)
    }
    val item4: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(8, false), {}, true)
    }
    val item5: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(5)), { _, _ -> }, showAsSkeleton = true)
    }
    val item6: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(6, false), {}, true)
    }
    /**
     * item5 and item7 are identical and both pass 5, item3 is the only carousel with 2, and item1
     * is the only one with 10.
     */
    val item7: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(5)), { _, _ -> }, showAsSkeleton = true)
    }

    // Full skeleton page: all skeleton sections in a lazy column.
    val skeletonList: @Composable () -> Unit = {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = { showsPageSkeletonContent() }
        )
    }
}
