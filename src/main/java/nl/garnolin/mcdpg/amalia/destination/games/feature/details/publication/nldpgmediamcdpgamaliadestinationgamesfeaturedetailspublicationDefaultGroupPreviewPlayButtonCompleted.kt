package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the play button in its completed state.
 */
internal val previewPlayButtonCompletedLambda1: @Composable () -> Unit = { PreviewPlayButtonCompleted() }
