/*
 * Draws a compact, rounded "Play" button with a play icon and a one-line label, and forwards each
 * tap to the caller's onClick without handling it itself. Its colors, padding-free typography and
 * text style come from LocalPodcastDestinationTheme at composition time, so its look follows
 * whichever podcast theme encloses it. The preview renders the button once for each theme type
 * that ThemePreviewProvider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviews
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastEpisodePlayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Typography and colors both come from the same composition local, so a theme change
    // recomposes the button with matching values.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    Button(
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.playButtonBackground,
            contentColor = colors.playButtonText
        ),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 9.dp),
        shape = RoundedCornerShape(5.dp),
        onClick = onClick
    ) {
        // The icon uses the same playButtonText tint as the label, so both contrast with
        // playButtonBackground. It carries its own content description, separate from the visible
        // label.
        Icon(
            painter = painterResource(R.drawable.mcdpg_podcast_destination_ic_play_circle),
            contentDescription = provideString(StringKey.Common.ContentDescription.Play),
            modifier = Modifier.size(18.dp),
            tint = colors.playButtonText
        )
        // Inside the Button's row content, this gives a fixed 5dp gap between the 18dp icon and
        // the label.
        Spacer(modifier = Modifier.size(5.dp))
        // One line with an ellipsis keeps the button's height fixed when the localized label is
        // too long.
        Text(
            text = provideString(StringKey.Destination.Podcast.Common.Play),
            color = colors.playButtonText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.callToAction
        )
    }
}

@ThemePreviews
@Composable
fun PreviewPodcastEpisodePlayButton(
    @PreviewParameter(ThemePreviewProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    // PreviewRoot applies each themeType from the provider, and the empty onClick is enough
    // because previews take no input.
    PreviewRoot(themeType = themeType) {
        PodcastEpisodePlayButton(onClick = {})
    }
}
