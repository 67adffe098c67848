/*
 * Holds one shared composable lambda that calls PreviewShowsPageSkeletonContent with no arguments,
 * so every caller reuses the same instance.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable

internal object DefaultGroupPreviewShowsPageSkeletonContentComposableSingletons {
    val `PreviewShowsPageSkeletonContent`: @Composable () -> Unit = {
        nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.PreviewShowsPageSkeletonContent()
    }
}
