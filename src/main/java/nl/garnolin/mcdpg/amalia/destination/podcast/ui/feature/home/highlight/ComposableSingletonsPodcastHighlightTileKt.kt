package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * As an object property, the lambda is built once on first access and shared by every caller.
 */
internal object ComposableSingletonsPodcastHighlightTileKt {
    // Preview content: a single mock highlight tile with a no-op click handler
    internal val lambda_1: @Composable () -> Unit = {
        PodcastHighlightTile(PodcastHomeMockData.highlight, {})
    }
}
