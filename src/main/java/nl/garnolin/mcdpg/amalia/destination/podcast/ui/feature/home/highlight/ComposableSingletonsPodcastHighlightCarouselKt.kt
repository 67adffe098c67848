package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal object ComposableSingletonsPodcastHighlightCarouselKt {
    // Preview content: the mock highlight list in a lazy column, with actions ignored
    internal val lambda_1: @Composable () -> Unit = {
        LazyColumn {
            // LazyColumn's content runs in LazyListScope rather than a composable scope, so the
            // carousel must be called from inside it, not directly.
            PodcastHighlightCarousel(PodcastHomeMockData.highlightList, 10.dp, 10.dp, {})
        }
    }
}
