/*
 * Holds one composable lambda that shows OpenBookmarksButton with a click handler that does
 * nothing, drawn on the theme's background colour. The lambda must run under a
 * LocalPodcastDestinationTheme provider.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Suppress("ktlint")
internal object ComposableSingletonsOpenBookmarksButtonKt {

    internal var lambda_1: @Composable () -> Unit = {
        OpenBookmarksButton(
            onClick = {},
            modifier = Modifier.background(LocalPodcastDestinationTheme.current.colors.background)
        )
    }
}
