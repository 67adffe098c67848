/*
 * Renders a one-line episode label: an optional premium marker, then a subtitle. The subtitle is
 * the episode's own subtitle when set, or else text built from its episode number and duration.
 * The composable reads colors and typography from LocalPodcastDestinationTheme, and the private
 * buildSubtitle extension supplies the text. Three previews cover the fallback, prebuilt and
 * premium cases.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PremiumLabelInline
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
public fun PodcastEpisodeLabel(podcastEpisode: PodcastEpisode, modifier: Modifier = Modifier) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (podcastEpisode.isPremium) PremiumLabelInline()
        
        // Nothing else is shown when there is no subtitle text at all
        val text = buildAnnotatedString {
            // buildAnnotatedString and ifEmpty are inline, so this return leaves
            // PodcastEpisodeLabel itself. The Text below is skipped, but a premium label already
            // emitted stays.
            val strings = podcastEpisode.buildSubtitle(separator = " • ").ifEmpty { return }
            // The leading separator joins the subtitle to the premium label; without the label the
            // text starts directly.
            if (podcastEpisode.isPremium) append(" • ")
            append(strings)
        }
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = colors.bodyText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.smallBody
        )
    }
}

//region Preview

@Composable
private fun Preview(episode: PodcastEpisode) {
    PreviewRoot {
        PodcastEpisodeLabel(episode)
    }
}

@Preview
@Composable
fun PreviewPodcastEpisodeLabelNoEpisode() {
    // With no subtitle and no episode number, the label falls back to the duration text alone.
    Preview(PodcastHomeMockData.episode.copy(subtitle = null, episode = null, isPremium = false))
}

@Preview
@Composable
fun PreviewPodcastEpisodeLabelPrebuiltSubtitle() {
    // A non-null subtitle is shown as is, in place of the episode number and duration.
    Preview(PodcastHomeMockData.episode.copy(subtitle = "Hellooo"))
}

@Preview
@Composable
fun PreviewPodcastEpisodeLabelPremium() {
    // Premium with episode 3 shows the label, a separator, the episode text, a separator, then the
    // duration text.
    Preview(PodcastHomeMockData.episode.copy(subtitle = null, episode = 3, isPremium = true))
}

//endregion

@Composable
private fun PodcastEpisode.buildSubtitle(separator: String): String =
    subtitle ?: buildString {
        episode?.also { episodeNumer ->
            append(provideString(StringKey.Destination.Podcast.Common.EpisodeNumber(episodeNumer)))
        }
        val duration = provideString(StringKey.Destination.Podcast.Common.Duration(durationMin))
        // isNotEmpty checks this builder, so the separator appears only when an episode number was
        // appended; with episode null this gives just the duration text.
        append(if (isNotEmpty()) "$separator$duration" else duration)
    }
