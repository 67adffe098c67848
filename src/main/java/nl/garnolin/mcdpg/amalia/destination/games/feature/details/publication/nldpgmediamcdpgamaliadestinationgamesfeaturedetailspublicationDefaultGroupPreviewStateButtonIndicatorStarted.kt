package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the state button indicator in its started state.
 */
internal val previewStateButtonIndicatorStartedLambda1: @Composable () -> Unit = { PreviewStateButtonIndicatorStarted() }
