/*
 * Holds preview content that shows the 16-album mock grid in two columns inside a lazy column,
 * with a false flag and a no-op click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * As a val in an object, lambda_1 is created once and every use shares that same instance.
 */
internal object ComposableSingletonsPodcastAlbumGridKt {
    // Preview content: the mock album grid with two columns inside a lazy column.
    internal val lambda_1: @Composable () -> Unit = {
        LazyColumn {
            PodcastAlbumGrid(
                PodcastHomeMockData.albumGrid,
                2,
                10.dp,
                10.dp,
                false,
                {},
            )
        }
    }
}
