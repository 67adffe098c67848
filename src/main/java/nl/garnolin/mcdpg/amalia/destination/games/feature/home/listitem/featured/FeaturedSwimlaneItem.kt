/*
 * Renders one featured game entry as a clickable row, with a game image on the left and a column
 * holding the title, subtitle and premium label on the right. Text styles and the premium label
 * resource come from the current theme's gameItem data, which the with block makes available as a
 * receiver. One showAsSkeleton flag is passed to the image, both texts and the label, so they all
 * switch to their loading look together. A preview renders a sample item inside PreviewRoot in
 * either light or dark theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Featured item for the swimlane list.
 *
 * @param item The [GameListItem] to show on this featured item.
 * @param onItemClick The onClick callback.
 * @param modifier The [Modifier] to apply to this item.
 * @param showAsSkeleton If the item should be presented as a skeleton loading item.
 */
@Composable
fun FeaturedSwimlaneItem(item: GameListItem, onItemClick: () -> Unit, modifier: Modifier = Modifier, showAsSkeleton: Boolean = false) =
    with(LocalThemeData.current.gameItem) {
        // The clickable is chained after the caller's modifier, so a tap anywhere in the row, on
        // the image or the text, calls onItemClick.
        Row(
            modifier =
                modifier
                    .clickable(
                        onClick = onItemClick
                    )
        ) {
            // The fixed 96dp square makes the row at least 96dp tall, whatever the length of the
            // text beside it.
            GameImage(
                icon = item.icon,
                modifier = Modifier.size(96.dp).skeleton(isVisible = showAsSkeleton),
            )
            Column(
                modifier = Modifier.padding(start = 15.dp)
            ) {
                // The title stops at two lines and sets no overflow, so longer titles are clipped
                // with no ellipsis.
                Text(
                    text = item.title,
                    style = textStyles.title,
                    maxLines = 2,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton)
                )
                Spacer(modifier = Modifier.size(5.dp))
                // The subtitle fills the remaining width, wraps to three lines and then ends in an
                // ellipsis.
                Text(
                    text = item.subtitle,
                    style = textStyles.subtitle,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().skeleton(isVisible = showAsSkeleton)
                )
                Spacer(modifier = Modifier.size(5.dp))
                // premiumLabelRes is read from the theme's gameItem receiver, and item.isPremium
                // is passed through to PremiumLabel.
                PremiumLabel(premiumLabelRes = premiumLabelRes, isPremium = item.isPremium, showAsSkeleton = showAsSkeleton)
            }
        }
    }

@Preview
@Composable
fun PreviewFeaturedSwimlaneItem(isDarkTheme: Boolean = false) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The long sample subtitle runs past three lines, so the preview shows the ellipsis, and
        // the click handler does nothing.
        FeaturedSwimlaneItem(
            item =
                GameListItem(
                    id = "1",
                    title = "Title",
                    subtitle = "Super long subtitle. Super long subtitle. Super long subtitle. Super long subtitle.",
                    icon = Image("https://via.placeholder.com/50x50"),
                    isPremium = true
                ),
            onItemClick = { }
        )
    }
}
