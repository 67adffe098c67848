/*
 * Holds one composable lambda that shows the mock bookmarks section in a LazyColumn, with 10 dp
 * padding and spacing, bookmarking enabled and every action ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

@Suppress("ktlint")
internal object ComposableSingletonsPodcastBookmarksCarouselKt {

    internal var lambda_1: @Composable () -> Unit = {
        LazyColumn {
            // The call sits in LazyColumn's non-composable LazyListScope builder, so
            // PodcastBookmarksCarousel must be callable from that scope rather than as a
            // composable.
            PodcastBookmarksCarousel(
                section = PodcastHomeMockData.bookmarks,
                horizontalPadding = 10.dp,
                itemSpacing = 10.dp,
                isBookmarkingEnabled = true,
                onAction = {}
            )
        }
    }
}
