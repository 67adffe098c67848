/*
 * Renders one featured game as a clickable row, with a 96dp image on the left and a column holding
 * the title and up to three subtitle lines on the right. Both text styles come from the current
 * theme's gameItem entry. The single showAsSkeleton flag goes to the skeleton modifier on the
 * image and on both texts, so the loading placeholder keeps the same layout as the loaded item. A
 * preview renders one sample item inside PreviewRoot for each Boolean that BooleanPreviewProvider
 * supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The caller only supplies the click callback. The caller's modifier comes first in the chain,
 * before clickable and padding, so any size it sets covers the whole tappable row.
 */
@Composable
fun FeaturedSwimlaneItem(item: GameListItem, onItemClick: () -> Unit, modifier: Modifier = Modifier, showAsSkeleton: Boolean = false) {
    // Read from the composition local, so both Text styles below follow whichever theme data is
    // provided higher in the tree.
    val gameItem = LocalThemeData.current.gameItem

    Row(modifier = modifier
        .clickable {
            onItemClick()
        }
        .padding(horizontal = 20.dp, vertical = 5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Fixed at 96dp so every row keeps the same image size, both with and without the
        // skeleton.
        GameImage(
            item.icon,
            modifier = Modifier
                .size(96.dp)
                .skeleton(
                    isVisible = showAsSkeleton
                )
        )
        // The 15dp start padding separates the text from the image, and the Row's Alignment.Top
        // lines the column's top up with the image's top.
        Column(modifier = Modifier.padding(start = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // fillMaxWidth gives the skeleton a full-width bar even when the title is short.
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .skeleton(
                        isVisible = showAsSkeleton
                    ),
                style = gameItem.textStyles.title
            )
            // Only the subtitle is limited: past three lines it ends in an ellipsis, while the
            // title has no line limit.
            Text(
                text = item.subtitle,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth()
                    .skeleton(
                        isVisible = showAsSkeleton
                    ),
                style = gameItem.textStyles.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

@Preview
@Composable
fun PreviewFeaturedSwimlaneItem(@PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        // The click lambda is empty and showAsSkeleton is false, so the preview shows real
        // content, including a subtitle long enough to exercise the three-line ellipsis.
        FeaturedSwimlaneItem(
            GameListItem(
                gameId = "1",
                subtitle = "Sanne Voorbeeld wendt 29 Mar 2024 Zwitserland wint de openerwedstrijd tegen Hongarije en dat dankzij twee treffers van Xherdan Shaqiri. Islandeyee gaat net iets verder: der Duitse bondscoach houdt a",
                title = "Demo titel - 1",
                icon = GameIcon("https://images.example/thumb/172x172/data/images/eabedac3-bd80-4dc8-a25e-18f2c1ab1168.jpg?vs=2", alt = "Demo titel - 1"),
            ),
            {},
            showAsSkeleton = false,
        )
    }
}
