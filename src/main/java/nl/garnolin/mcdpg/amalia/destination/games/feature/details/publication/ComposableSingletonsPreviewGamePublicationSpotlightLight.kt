/*
 * Stores a no-argument composable lambda that only renders PreviewGamePublicationSpotlightLight.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

object ComposableSingletonsPreviewGamePublicationSpotlightLight {
    internal var lambda1: @Composable () -> Unit = {
        PreviewGamePublicationSpotlightLight()
    }
}
