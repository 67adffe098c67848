/*
 * Renders a themed, clickable icon button for podcast episodes. It takes the icon button
 * background and foreground colors from the podcast destination theme, draws a rounded surface in
 * the background color, and centers an 18dp icon tinted with the foreground color inside a fixed
 * 46x39dp box. The preview wraps it in PreviewRoot for a chosen theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastEpisodeIconButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // Colors are read from a composition local, so the button must sit under a provider of
    // LocalPodcastDestinationTheme; the preview gets one through PreviewRoot.
    val colors = LocalPodcastDestinationTheme.current.colors
    val iconButtonBackground = colors.iconButtonBackground
    val iconButtonForeground = colors.iconButtonForeground

    // Passing onClick to Surface makes the whole rounded area clickable. The caller's modifier is
    // applied here, so padding it adds falls outside both the click area and the background.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        color = iconButtonBackground,
    ) {
        // The fixed box size sets the button's footprint regardless of the icon's size.
        Box(
            modifier = Modifier.size(46.dp, 39.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(18.dp),
                tint = iconButtonForeground,
            )
        }
    }
}

@Composable
fun PreviewPodcastEpisodeIconButton(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
        PodcastEpisodeIconButton(
            iconRes = R.drawable.mcdpg_ic_podcast_bookmark_saved,
            modifier = Modifier.padding(10.dp),
            onClick = {},
        )
    }
}
