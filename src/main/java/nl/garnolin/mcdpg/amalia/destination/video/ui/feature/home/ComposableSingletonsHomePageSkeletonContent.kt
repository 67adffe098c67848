/*
 * Holds five fixed composable lambdas for lazy list items, each drawing a placeholder form of a
 * home page part: a featured hero, section headers without and with a description, a poster
 * carousel and a plain 128.dp block. Each one requests skeleton rendering, through showAsSkeleton
 * = true or skeleton(..., true), and gets empty click handlers, so the placeholders show layout
 * only and do nothing when tapped. The SkeletonData factory calls sit inside the lambda bodies and
 * run again each time a lambda is composed.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import androidx.compose.ui.graphics.RectangleShape

object ComposableSingletonsHomePageSkeletonContentKt {
    /**
     * The hero placeholder is built from SkeletonData's Featured hero data, and its onLinkClick
     * handler takes two arguments and ignores both.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable() LazyItemScope.() -> Unit = {
        HeroSection(heroData = SkeletonData.getSkeletonHeroData(HeroData.Type.Featured), onLinkClick = { _, _ -> }, showAsSkeleton = true)
    }

    /**
     * hasDescription is false here and true in lambda-5, so these two headers differ only in
     * whether a description placeholder is requested; the empty callback is passed by position as
     * the second argument.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable() LazyItemScope.() -> Unit = {
        SectionHeader(data = SkeletonData.getSkeletonSectionHeaderData(hasDescription = false), {}, showAsSkeleton = true)
    }

    /**
     * The carousel is fed six poster placeholders, wrapped in CarouselData.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable() LazyItemScope.() -> Unit = {
        CarouselSection(
            carouselData = CarouselData(SkeletonData.getSkeletonShowPosterData(6)),
            onLinkClick = { _, _ -> },
            showAsSkeleton = true
        )
    }

    /**
     * Unlike the others, this block uses no section composable; its modifier ends with
     * skeleton(..., true), with a height of 128.dp.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: @Composable() LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.fillMaxWidth().height(128.dp).skeleton(RectangleShape, true)
        )
    }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-5`: @Composable() LazyItemScope.() -> Unit = {
        SectionHeader(data = SkeletonData.getSkeletonSectionHeaderData(hasDescription = true), {}, showAsSkeleton = true)
    }
}
