/*
 * Draws one recently played game as a rounded card with a translucent white background: a 72 dp
 * game image, then a column with a title of up to two lines and a subtitle of up to three. The
 * same layout also serves as a loading placeholder. When showAsSkeleton is true, the image and
 * both texts get the skeleton modifier, and the click handler is left off. Colors and text styles
 * are read from the current LocalThemeData value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The caller's modifier comes first in the chain, ahead of the clip. Any size or padding the
 * caller passes therefore lies outside the rounded, tinted area.
 */
@Suppress("LongMethod")
@Composable
internal fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // The item takes its text styles from the gameItem section of the theme and its label color
    // from the homeRecentlyPlayed section.
    val theme = LocalThemeData.current.gameItem
    val homeRecentlyPlayedTheme = LocalThemeData.current.homeRecentlyPlayed

    // Ties this block's composition to the item value, so a different item at the same call site
    // is composed as new content instead of reusing the old one.
    key(item) {
        // Order matters here. The clip comes before clickable so the press feedback stays inside
        // the 10 dp corners. Padding comes after background so the 20 dp inset is tinted too.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(10.dp))
                // skeleton items are not clickable
                .conditional(!showAsSkeleton) {
                    clickable(onClick = onClick)
                }
                .background(AmaliaColors.White.copy(alpha = 0.2f))
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 72 dp square keeps every row the same height whatever the image's own size.
            GameImage(
                item.icon,
                Modifier
                    .size(72.dp)
                    .skeleton(isVisible = showAsSkeleton),
            )
            Spacer(
                modifier = Modifier.width(15.dp)
            )
            Column {
                // Long titles stop at two lines and end in an ellipsis.
                Text(
                    text = item.title,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                    color = homeRecentlyPlayedTheme.colors.label,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = theme.textStyles.title,
                )
                Spacer(
                    modifier = Modifier.height(2.dp)
                )
                // The subtitle gets one more line than the title, three, before it is cut with an
                // ellipsis.
                Text(
                    text = item.subtitle,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                    color = homeRecentlyPlayedTheme.colors.label,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = theme.textStyles.subtitle,
                )
            }
        }
    }
}

/**
 * The preview renders once for each value BooleanPreviewProvider supplies, passed to PreviewRoot
 * as isDarkTheme. It shows placeholder text as real content because showAsSkeleton stays false.
 */
@Preview
@Composable
internal fun PreviewRecentlyPlayedItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedItem(
            item = RecentlyPlayedSkeletonData.getItems(1).first(),
            onClick = {}
        )
    }
}
