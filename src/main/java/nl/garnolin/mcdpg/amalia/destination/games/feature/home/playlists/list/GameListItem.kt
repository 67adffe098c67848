/*
 * Draws one game entry as a tappable row, with an 80 dp image on the left and a column holding a
 * title and a subtitle. The skeleton flag goes to the image and both texts, so the row can act as
 * a placeholder with the same layout. The text styles come from the theme data in the composition.
 * A preview shows the row inside the preview root once per value of the boolean provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun GameListItem(
    item: GameListItem,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // The caller's modifier comes first, and clickable is applied before padding, so taps register
    // across the whole padded area, including the 20 dp and 15 dp margins.
    val rowModifier = modifier
        .clickable(onClick = onItemClick)
        .fillMaxWidth()
        .padding(horizontal = 20.dp, vertical = 15.dp)

    Row(
        modifier = rowModifier
    ) {
        GameImage(
            item.icon,
            modifier = Modifier
                .size(80.dp)
                .skeleton(isVisible = showAsSkeleton)
        )

        Column(
            modifier = Modifier.padding(start = 15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both texts get their styles from the theme's game item entry, which is read here
            // from the composition.
            val gameItem = LocalThemeData.current.gameItem

            Text(
                text = item.title,
                style = gameItem.textStyles.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton)
            )
            // The subtitle sits 5 dp below the title and is cut with an ellipsis after two lines,
            // while the title has no line limit.
            Text(
                text = item.subtitle,
                style = gameItem.textStyles.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .skeleton(isVisible = showAsSkeleton)
            )
        }
    }
}

@Preview
@Composable
fun PreviewListItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The preview uses the first item of the first mock playlist, and first() throws if either
        // list is empty.
        GameListItem(
            item = GamesDestinationMockData.playlists.first().items.first(),
            onItemClick = { }
        )
    }
}
