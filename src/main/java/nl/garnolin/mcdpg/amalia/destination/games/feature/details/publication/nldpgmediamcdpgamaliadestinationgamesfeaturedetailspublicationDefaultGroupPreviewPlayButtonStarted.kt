package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the play button in its started state.
 */
internal val previewPlayButtonStartedLambda1: @Composable () -> Unit = { PreviewPlayButtonStarted() }
