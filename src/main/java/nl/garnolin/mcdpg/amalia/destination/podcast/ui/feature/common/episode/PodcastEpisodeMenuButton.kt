/*
 * Shows an overflow icon button that opens a themed dropdown of the given episode menu options.
 * Tapping the icon sets a remembered flag that expands the menu, and dismissing the menu or
 * picking an item clears that flag. Each item's label is resolved from its string key and styled
 * with the podcast theme's body text color and large body typography.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
public fun PodcastEpisodeMenuButton(menuOptions: List<PodcastEpisodeMenuOption>, modifier: Modifier = Modifier) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val bgColor = colors.dropdownBackground
    val textColor = colors.bodyText

    // Held with remember, so it survives recomposition but not configuration changes; it starts
    // false, so the menu begins closed.
    var isShown by remember { mutableStateOf(false) }

    // The Box is the anchor the DropdownMenu positions itself against, and the 5.dp y offset below
    // moves the menu down from it.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        PodcastEpisodeIconButton(
            iconRes = R.drawable.mcdpg_ic_podcast_embed_overflow,
            onClick = { isShown = true },
            modifier = modifier,
        )

        DropdownMenu(
            expanded = isShown,
            onDismissRequest = { isShown = false },
            modifier = Modifier
                .background(bgColor, RoundedCornerShape(5.dp)),
            offset = DpOffset(x = 0.dp, y = 5.dp),
        ) {
            menuOptions.forEach { menuOption ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = provideString(key = menuOption.key),
                            color = textColor,
                            style = typography.largeBody,
                        )
                    },
                    onClick = {
                        isShown = false
                        menuOption.onClick()
                    },
                )
            }
        }
    }
}
