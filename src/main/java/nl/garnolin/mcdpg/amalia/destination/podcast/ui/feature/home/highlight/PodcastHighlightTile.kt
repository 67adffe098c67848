/*
 * Draws one podcast highlight as a clickable tile: a blurred copy of the highlight image fills the
 * background, and the cover art sits above a centred name and description. Colours and typography
 * come from LocalPodcastDestinationTheme. The tile takes a fixed width from PodcastHomeDefaults,
 * while its height comes from the caller's modifier, as the preview does with an aspect ratio.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * The caller's modifier is applied before clickable, width and background, so click handling
 * covers the whole tile and any size constraints the caller sets are seen first.
 */
@Composable
internal fun PodcastHighlightTile(
    podcastHighlight: PodcastHighlight,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme values are read from whatever LocalPodcastDestinationTheme provides at this point in
    // the composition, so the tile follows the theme that encloses it.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val backgroundColor = colors.background
    val highlightTextColor = colors.highlightText

    // The same imageUrl feeds both the blurred background and the CoverArt. The background colour
    // is applied on the modifier of this outer image, and fadeColor comes from the theme's
    // albumArtFade.
    BlurredImage(
        imageUrl = podcastHighlight.imageUrl,
        fadeColor = colors.albumArtFade,
        modifier = modifier
            .clickable(onClick = onClick)
            .width(PodcastHomeDefaults.highlightWidth)
            .background(backgroundColor),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the cover art whatever height is left after the text column and the
            // 15dp gap. Tall text therefore shrinks the art rather than overflowing the tile.
            CoverArt(
                podcastHighlight.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Setting both minLines and maxLines to 2 reserves two lines even for a short
                // name. Tiles side by side then keep cover art of equal height, and longer names
                // end in an ellipsis.
                Text(
                    text = podcastHighlight.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = highlightTextColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = typography.title,
                )

                // The description is held to exactly one line and cut with an ellipsis.
                Text(
                    text = podcastHighlight.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = highlightTextColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    minLines = 1,
                    style = typography.smallBody,
                )
            }
        }
    }
}

/**
 * The preview renders once for each theme type that ThemePreviewProvider supplies. With
 * aspectRatio 0.55, the height is width / 0.55, about 1.82 times the highlight width.
 */
@Preview(showSystemUi = true)
@Composable
internal fun PreviewSeriesTile(
    @PreviewParameter(ThemePreviewProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(
        themeType = themeType,
        content = {
            PodcastHighlightTile(
                podcastHighlight = PodcastHighlight(
                    id = "id",
                    name = "The Wallstreet Goats",
                    description = "PODCAST",
                    imageUrl = "",
                ),
                onClick = { },
                modifier = Modifier.aspectRatio(0.55f),
            )
        },
    )
}
