/*
 * Renders a clickable tile for one podcast album, with the cover art on top and the album name and
 * episode count centred below it. Colours and text styles are read from
 * LocalPodcastDestinationTheme during composition, so the tile must be composed under a provider
 * of that theme. The preview gets that provider through PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastAlbumTile(
    podcastAlbum: PodcastAlbum,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme is read twice from the same CompositionLocal, and both reads return the same
    // current value.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val frameBackground = colors.surface
    val tag = colors.bodyText
    val titleColor = colors.titleText
    // clickable comes before background and padding, so the whole padded surface, not just the
    // inner content, receives taps.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(frameBackground)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // sizeIn caps the cover at 124 dp on each side but sets no minimum, so CoverArt's own
        // sizing decides the size within that cap.
        CoverArt(
            imageUrl = podcastAlbum.imageUrl,
            modifier = Modifier.sizeIn(maxWidth = 124.dp, maxHeight = 124.dp)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Setting minLines and maxLines both to 2 reserves two lines even for a short name
            // such as "Album #18", so neighbouring tiles keep equal heights. Names longer than two
            // lines end in an ellipsis.
            Text(
                text = podcastAlbum.name,
                modifier = Modifier.fillMaxWidth(),
                color = titleColor,
                style = typography.title,
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The episode count is shown as a ready-made string such as "15 Episodes" and is cut
            // with an ellipsis to one line.
            Text(
                text = podcastAlbum.episodeCountText,
                modifier = Modifier.fillMaxWidth(),
                color = tag,
                style = typography.smallBody,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * The preview defaults to the light theme and passes it to PreviewRoot, which supplies the theme
 * the tile reads.
 */
@Preview
@Composable
fun PreviewSeriesTile(themeType: MCDPGPodcastDestinationThemeType = MCDPGPodcastDestinationThemeType.Light) {
    PreviewRoot(themeType) {
        PodcastAlbumTile(
            podcastAlbum = PodcastAlbum("url", "Album #18", imageUrl = "url", episodeCountText = "15 Episodes"),
            onClick = {}
        )
    }
}
