package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal object ComposableSingletonsPodcastAlbumCarouselKt {
    // Preview content: the mock album list shown as a carousel inside a lazy column.
    internal val lambda_1: @Composable () -> Unit = {
        LazyColumn {
            // This runs inside the LazyColumn content block rather than a composable context, so
            // it adds list items. The empty lambda makes its callback do nothing.
            PodcastAlbumCarousel(
                PodcastHomeMockData.albumList,
                10.dp,
                10.dp,
                {},
            )
        }
    }
}
