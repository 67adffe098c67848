package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the game publication spotlight in light mode.
 */
internal val previewGamePublicationSpotlightLightLambda1: @Composable () -> Unit = { PreviewGamePublicationSpotlightLight() }
