/*
 * Holds one parameterless composable that only calls PreviewHomePageContent, with the same body as
 * its two sibling objects.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletlandscape12Kt` {

    internal val lambda_1: @Composable () -> Unit = {
        PreviewHomePageContent()
    }
}
