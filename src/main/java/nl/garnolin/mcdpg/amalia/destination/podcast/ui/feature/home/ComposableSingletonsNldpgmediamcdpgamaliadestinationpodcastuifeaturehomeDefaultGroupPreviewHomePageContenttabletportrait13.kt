/*
 * Holds one parameterless composable whose whole body is a call to PreviewHomePageContent, stored
 * once and reused on each render.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletportrait13Kt` {

    internal val lambda_1: @Composable () -> Unit = {
        PreviewHomePageContent()
    }
}
