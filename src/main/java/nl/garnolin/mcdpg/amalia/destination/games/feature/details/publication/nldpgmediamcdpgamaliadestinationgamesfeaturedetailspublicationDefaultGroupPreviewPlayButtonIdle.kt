package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the play button in its idle state.
 */
internal val previewPlayButtonIdleLambda1: @Composable () -> Unit = { PreviewPlayButtonIdle() }
