/*
 * Holds a composable lambda that renders PreviewStateSubtitleCompletedWithoutResult, with no
 * arguments, each time it is invoked in composition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

internal object DefaultGroupPreviewStateSubtitleCompletedWithoutResult {
    val lambda1: @Composable () -> Unit = {
        PreviewStateSubtitleCompletedWithoutResult()
    }
}
