/*
 * Holds one parameterless composable that only calls PreviewHomePageSection, so it can be passed
 * wherever plain composable content is expected.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageSectionKt` {

    internal val lambda_1: @Composable () -> Unit = {
        PreviewHomePageSection()
    }
}
