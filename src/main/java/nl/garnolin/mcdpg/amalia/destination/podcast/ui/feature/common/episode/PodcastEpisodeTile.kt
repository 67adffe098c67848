/*
 * Draws one podcast episode as a themed card: a row with cover art and the title and label, an
 * optional description, an action bar, and a progress bar along the bottom. The typography and
 * colors come from LocalPodcastDestinationTheme and are passed down to the private details block.
 * The caller's click callbacks and action list are forwarded unchanged to the description and the
 * action bar. A preview composable builds a sample episode inside PreviewRoot so the tile can be
 * shown in a chosen theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.minutes
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

/**
 * Shows an episode card with play and description callbacks, a list of extra actions, and an
 * optional skeleton look. The showAsSkeleton flag only adds the skeleton modifier to the outer
 * column, and the episode content is still composed from podcastEpisode.
 */
@Composable
fun PodcastEpisodeTile(
    podcastEpisode: PodcastEpisode,
    onPlayClick: () -> Unit,
    onDescriptionClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both values are read from the current composition-local theme, so the tile follows whichever
    // theme its surrounding content provides.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val backgroundColor = colors.surface
    val textColor = colors.titleText

    // The background and skeleton sit on the outer column so they cover the whole tile, including
    // the progress bar. The caller's modifier is applied before them, so sizing set by the caller
    // wraps the background.
    Column(
        modifier =
            modifier
                .background(backgroundColor)
                .skeleton(isVisible = showAsSkeleton),
    ) {
        // Only this inner column gets the 10dp padding and the 15dp gaps between the header row,
        // description and action bar.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The cover art is a fixed 72dp square.
                CoverArt(
                    imageUrl = podcastEpisode.imageUrl,
                    modifier = Modifier.size(72.dp),
                )
                PodcastEpisodeDetails(
                    episode = podcastEpisode,
                    typography = typography,
                    titleColor = textColor,
                    twoLines = false,
                )
                // Invisible copy that reserves the height of a two-line title
                PodcastEpisodeDetails(
                    episode = podcastEpisode,
                    typography = typography,
                    titleColor = textColor,
                    twoLines = true,
                    modifier = Modifier.alpha(0f),
                )
            }
            // When the flag is false the description is not composed, so the 15dp gap falls
            // directly between the header row and the action bar.
            if (podcastEpisode.showDescription) {
                PodcastEpisodeDescription(
                    podcastEpisode = podcastEpisode,
                    onClick = onDescriptionClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            PodcastEpisodeActionBar(
                podcastEpisode = podcastEpisode,
                onPlayClick = onPlayClick,
                actions = actions,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The progress bar is outside the padded column, so it runs edge to edge under the content
        // without the 10dp inset.
        PodcastEpisodeProgressBar(
            podcastEpisode = podcastEpisode,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Stacks the title above the episode label with 3dp between them. The title shows at most two
 * lines and ends in an ellipsis if it is longer. When twoLines is true, minLines is 2, so a
 * one-line title still takes up two lines of height.
 */
@Composable
private fun PodcastEpisodeDetails(
    episode: PodcastEpisode,
    typography: PodcastDestinationTypography,
    titleColor: Color,
    twoLines: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        Text(
            text = episode.title,
            modifier = Modifier.fillMaxWidth(),
            color = titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = if (twoLines) 2 else 1,
            style = typography.title,
        )

        // The label always fills the width of the details column, below the title.
        PodcastEpisodeLabel(
            podcastEpisode = episode,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shows the tile in the given theme type using a fixed sample episode. The sample has 10 of 50
 * minutes played (600000 of 3000000 ms), its description shown, an empty image URL, and a single
 * OpenSeries action with an empty handler.
 */
@Composable
fun PreviewPodcastEpisodeTile(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType = themeType) {
        PodcastEpisodeTile(
            podcastEpisode =
                PodcastEpisode(
                    id = "preview-episode-id",
                    title = "Afleveringtitel van de podcast",
                    imageUrl = "",
                    subtitle = null,
                    description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Etiam bibendum, " +
                        "mi eget accumsan placerat, risus odio volutpat erat, sed efficitur magna orci in " +
                        "lacus. Proin vehicula, dolor ac vehicula eleifend, nulla eros imperdiet nisl, at " +
                        "ullamcorper purus eros eget nunc. Sed luctus libero vel lacus tincidunt, in " +
                        "ultricies nisl fermentum. Donec euismod, nulla nec feugiat fringilla.",
                    season = null,
                    episode = null,
                    progress = 10.minutes.inWholeMilliseconds,
                    duration = 50.minutes.inWholeMilliseconds,
                    isPremium = false,
                    isBookmarked = false,
                    showDescription = true,
                    usage = PodcastEpisode.Usage.MISC,
                ),
            onPlayClick = {},
            onDescriptionClick = {},
            actions =
                listOf(
                    PodcastEpisodeAction.OpenSeries {},
                ),
        )
    }
}
