/*
 * Holds one parameterless composable that does nothing but call PreviewHomePageContent, ready to
 * pass as content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContentphone11Kt` {

    internal val lambda_1: @Composable () -> Unit = {
        PreviewHomePageContent()
    }
}
