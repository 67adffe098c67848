/*
 * Renders a podcast info overlay as a full-width column on the theme background, with the header
 * on top and, only when a description exists, a padded, scrollable description block below it.
 * Typography and colors are read from LocalPodcastDestinationTheme during composition, and the
 * preview wraps the content in PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
public fun PodcastInfoOverlayContent(podcastInfo: PodcastInfo, modifier: Modifier = Modifier) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background),
    ) {
        PodcastInfoOverlayHeader(podcastInfo)
        // A null description drops the whole block, so only the header is shown.
        if (podcastInfo.description != null) {
            // Only this inner column scrolls, so a long description scrolls while the header stays
            // outside the scrolled area.
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Background comes before padding, so the surface color also fills the 15dp inset
                // around the text, while the outer 10dp padding shows the page background.
                Text(
                    text = podcastInfo.description,
                    modifier = Modifier
                        .background(colors.surface)
                        .padding(15.dp),
                    style = typography.largeBody,
                )
            }
        }
    }
}

@Composable
public fun PreviewPodcastInfoOverlayContent() {
    PreviewRoot {
        // A long title and a seven-line description exercise the wrapping and scrolling.
        PodcastInfoOverlayContent(
            PodcastInfo(
                title = "Podcast Title Podcast Title Podcast Title Podcast Title Podcast Title",
                description = "Description\nDescription\nDescription\nDescription\n" +
                    "Description\nDescription\nDescription",
                imageUrl = "",
            ),
        )
    }
}
