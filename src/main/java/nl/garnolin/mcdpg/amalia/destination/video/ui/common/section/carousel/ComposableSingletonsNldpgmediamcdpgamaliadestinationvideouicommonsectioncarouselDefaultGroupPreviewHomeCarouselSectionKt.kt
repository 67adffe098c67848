/*
 * Holds one composable lambda in a singleton object; running it simply renders
 * PreviewHomeCarouselSection with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonsectioncarouselDefaultGroupPreviewHomeCarouselSectionKt {
    val lambda_1: @Composable () -> Unit = {
        PreviewHomeCarouselSection()
    }
}
