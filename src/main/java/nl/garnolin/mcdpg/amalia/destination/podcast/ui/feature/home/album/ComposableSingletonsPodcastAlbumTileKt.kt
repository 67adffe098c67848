package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Unlike the carousel and grid previews, this composes the tile directly without a LazyColumn, and
 * its callback is empty.
 */
internal object ComposableSingletonsPodcastAlbumTileKt {
    // Preview content: a single tile for the mock album.
    internal val lambda_1: @Composable () -> Unit = {
        PodcastAlbumTile(
            PodcastHomeMockData.album,
            {},
        )
    }
}
