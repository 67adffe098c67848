/*
 * Draws a 3dp-high track across the available width, with a fill in the theme's primary color
 * whose width is the episode's progressFraction of that track. The preview renders it with the
 * shared mock episode.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviews
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The suppression covers the literal 3dp height.
 */
@Suppress("MagicNumber")
@Composable
internal fun PodcastEpisodeProgressBar(
    podcastEpisode: PodcastEpisode,
    modifier: Modifier = Modifier
) {
    // CenterStart pins the fill to the start edge, so progress grows from that side.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .height(3.dp)
            .fillMaxWidth()
    ) {
        // For example, a progressFraction of 0.25 on a 200dp-wide track gives a 50dp fill. A
        // fraction of 0 shows no fill, and 1 fills the whole track.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(podcastEpisode.progressFraction)
                .background(LocalPodcastDestinationTheme.current.colors.primary)
        )
    }
}

@Composable
@ThemePreviews
fun PreviewPodcastEpisodeProgressBar() {
    // No themeType is passed here, so PreviewRoot falls back to its own default.
    PreviewRoot {
        PodcastEpisodeProgressBar(podcastEpisode = CommonMockData.episode)
    }
}
