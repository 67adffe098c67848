package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import a3.h_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import h0.d_2
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import p1.l1_2

/**
 * Placeholder pieces for the home skeleton; every val is created once and shared by all callers.
 */
object `ComposableSingletons$HomePageSkeletonContentKt` {
    /**
     * Click handlers do nothing because these sections only show skeleton data with isSkeleton =
     * true.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable() d_2.() -> Unit = {
        HeroSection(data = SkeletonData.getSkeletonHeroData(HeroData.Type.Featured), onPlayClicked = { _, _ -> }, isSkeleton = true)
    }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable() d_2.() -> Unit = {
        SectionHeader(data = SkeletonData.getSkeletonSectionHeaderData(withMetadata = false), {}, isSkeleton = true)
    }

    /**
     * Requests six skeleton posters for the placeholder carousel.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable() d_2.() -> Unit = {
        CarouselSection(
            data = CarouselData(SkeletonData.getSkeletonShowPosterData(6)),
            onPosterClicked = { _, _ -> },
            isSkeleton = true
        )
    }

    /**
     * Unlike the others, this block uses no section composable; its modifier ends with
     * skeleton(..., true), with 128 passed to h_2.g.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: @Composable() d_2.() -> Unit = {
        androidx.compose.foundation.layout.h_2.a(
            modifier = w_2.i(w_2.h(Modifier), h_2.g(128)).skeleton(l1_2.a(), true)
        )
    }

    /**
     * Same as lambda-2 except the header placeholder includes metadata.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-5`: @Composable() d_2.() -> Unit = {
        SectionHeader(data = SkeletonData.getSkeletonSectionHeaderData(withMetadata = true), {}, isSkeleton = true)
    }
}
