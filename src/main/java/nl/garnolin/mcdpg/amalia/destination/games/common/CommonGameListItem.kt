/*
 * Draws one game row in a list: an 80 dp icon on the left and a column with title, subtitle and
 * premium label on the right. Text styles and the label image come from the theme data in the
 * composition, so the row follows the active theme. A single skeleton flag is passed to the icon,
 * both texts and the label, so the whole row switches to skeleton mode together. PreviewListItem
 * provides a Compose preview entry for light and dark themes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * horizontalPadding comes from the caller, while the vertical padding and the gap between icon and
 * text column both use the fixed 15 dp margin.
 */
@Composable
fun CommonGameListItem(
    item: GameListItem,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val contentMargin = 15.dp

    // clickable comes before the padding, so the padded area around the content also reacts to
    // taps.
    Row(
        modifier = modifier
            .clickable(onClick = onItemClick)
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .padding(vertical = contentMargin)
    ) {
        GameImage(
            item.icon,
            Modifier
                .size(80.dp)
                .skeleton(isVisible = showAsSkeleton)
        )

        // Read inside the Row content, so a change in theme data recomposes this part of the row.
        val gameItem = LocalThemeData.current.gameItem

        Column(
            modifier = Modifier.padding(start = contentMargin)
        ) {
            // The title is limited to two lines and uses the default overflow, so longer text is
            // cut without an ellipsis, unlike the subtitle.
            Text(
                text = item.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                style = gameItem.textStyles.title,
                maxLines = 2
            )

            Spacer(modifier = Modifier.size(5.dp))

            Text(
                text = item.subtitle,
                style = gameItem.textStyles.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton)
            )

            Spacer(modifier = Modifier.size(5.dp))

            // Gets the theme's label image, the item's premium flag and the skeleton flag.
            PremiumLabel(
                imageResId = gameItem.premiumLabelRes,
                item.isPremium,
                showAsSkeleton = showAsSkeleton
            )
        }
    }
}

/**
 * Rendered once for each Boolean the provider yields, with that value used as the dark theme flag.
 */
@Preview
@Composable
fun PreviewListItem(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) {
    PreviewRoot(darkTheme = isDarkTheme) {
    }
}
