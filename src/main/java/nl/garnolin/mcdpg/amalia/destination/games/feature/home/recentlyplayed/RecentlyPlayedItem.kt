/*
 * Draws one recently played game as a rounded, translucent card with a 72dp icon above a centred
 * title, taking label color and title text style from the theme data in the current composition.
 * When showAsSkeleton is true the layout stays the same, but icon and title receive the skeleton
 * modifier with isVisible set and the card takes no clicks. The preview function renders one
 * sample item inside PreviewRoot for the chosen dark or light theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun PreviewRecentlyPlayedItem(
    isDarkTheme: Boolean,
) = PreviewRoot(isDarkTheme = isDarkTheme) {
    // The preview passes a no-op click handler, so tapping the card does nothing there.
    RecentlyPlayedItem(
        item = RecentlyPlayedOptionItem(
            "amalia",
            "Doodle test images",
            GameIcon(
                src = "https://miro.medium.com/v2/da:samplepalletsample/0*EByKXlg1uI27bdOj.jpg",
                alt = "a doodle test image",
            ),
        ),
        onClick = { },
    )
}

@Composable
fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both theme reads come from LocalThemeData, so the card follows whatever theme data the
    // caller's composition provides.
    val gameItemTheme = LocalThemeData.current.gameItem
    val recentlyPlayedItemColors = LocalThemeData.current.homeRecentlyPlayed.colors

    // Keying on the item ties this group's composition to the item value, so passing a different
    // item discards the old group instead of reusing it.
    key(item) {
        // Modifier order matters: clip comes first so the click ripple and the background are cut
        // to the rounded corners, and padding comes last so the inset lies inside the clickable,
        // tinted area.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(10.dp))
                // Skeleton items are not clickable
                .conditional(!showAsSkeleton) {
                    clickable(onClick = onClick)
                }
                .background(AmaliaColors.White.copy(alpha = 0.2f))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GameImage(
                item.icon,
                modifier = Modifier
                    .size(72.dp)
                    .skeleton(isVisible = showAsSkeleton),
            )

            Spacer(Modifier.height(10.dp))

            // At most two lines with an ellipsis keeps long titles from growing the card taller
            // than two lines of text.
            Text(
                text = item.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                color = recentlyPlayedItemColors.label,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = gameItemTheme.textStyles.title,
            )
        }
    }
}
