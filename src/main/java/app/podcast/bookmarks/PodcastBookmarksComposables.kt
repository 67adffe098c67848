package app.podcast.bookmarks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared RowScope composable lambda that only draws DismissItemBackground.
 */
internal object PodcastBookmarksComposables {
    val bookmarksScreenLambda: @Composable RowScope.() -> Unit =
        { DismissItemBackground() }
}
