package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the state icon in its completed state.
 */
internal val previewStateIconCompletedLambda1: @Composable () -> Unit = { PreviewStateIconCompleted() }
