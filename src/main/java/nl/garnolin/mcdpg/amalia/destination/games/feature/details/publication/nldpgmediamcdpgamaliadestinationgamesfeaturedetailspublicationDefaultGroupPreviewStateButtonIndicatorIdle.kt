package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

/**
 * Preview content of the state button indicator in its idle state.
 */
internal val previewStateButtonIndicatorIdleLambda1: @Composable () -> Unit = { PreviewStateButtonIndicatorIdle() }
