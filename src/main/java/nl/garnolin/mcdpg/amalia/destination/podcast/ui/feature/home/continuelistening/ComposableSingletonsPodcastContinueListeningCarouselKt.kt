package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Holds the composable lambda that shows the continue listening carousel with mock data.
 */
object ComposableSingletonsPodcastContinueListeningCarouselKt {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // The carousel is called from a LazyListScope block, so it needs a lazy list such as
        // LazyColumn around it.
        LazyColumn {
            // The empty lambda makes the last callback do nothing.
            PodcastContinueListeningCarousel(PodcastHomeMockData.continueListening, 10.dp, 10.dp, true, {})
        }
    }
}
