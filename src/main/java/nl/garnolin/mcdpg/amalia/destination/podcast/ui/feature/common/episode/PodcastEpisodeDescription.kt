/*
 * Shows an episode's description cut to two lines by the shared ellipsised text component, styled
 * from the podcast theme. The text reacts to taps only when the episode actually has a
 * description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis.PodcastDestinationEllipsisedText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

@Composable
public fun PodcastEpisodeDescription(
    podcastEpisode: PodcastEpisode,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // A null description becomes an empty string, so the component still renders. enforceMinLines
    // is set together with the two-line limit.
    PodcastDestinationEllipsisedText(
        contentText = podcastEpisode.description ?: "",
        lineCount = 2,
        textStyle = typography.largeBody.copy(color = colors.bodyText),
        enforceMinLines = true,
        // Only clickable when there is a description to show
        modifier = modifier.conditional(podcastEpisode.description != null) {
            // When description is null, the conditional leaves the modifier unchanged, so there is
            // no click handler and onClick is never called.
            clickable(onClick = onClick)
        },
    )
}

/**
 * Previews the description with the shared mock episode and a no-op click.
 */
@Preview
@Composable
fun PreviewPodcastEpisodeDescription() = PreviewRoot {
    PodcastEpisodeDescription(
        podcastEpisode = CommonMockData.episode,
        onClick = {},
    )
}
