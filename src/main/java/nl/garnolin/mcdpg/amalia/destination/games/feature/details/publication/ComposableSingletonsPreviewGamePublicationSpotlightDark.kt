/*
 * Stores a no-argument composable lambda that only renders PreviewGamePublicationSpotlightDark.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

object ComposableSingletonsPreviewGamePublicationSpotlightDark {
    internal var lambda1: @Composable () -> Unit = {
        PreviewGamePublicationSpotlightDark()
    }
}
