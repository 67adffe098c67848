/*
 * Adds one lazy-list row that draws a bundle game through CommonBundleGameListItem, taking its
 * padding and width from the theme's home game bundle dimensions; the item, skeleton flag, click
 * callback and divider flag are passed through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonBundleGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal fun LazyListScope.shortBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean = true,
) {
    item {
        // The theme is read inside item because a composition local can only be read during
        // composition; a widthFraction of 0.5 makes the row half the available width.
        with(LocalThemeData.current.homeGameBundles.dimensions) {
            CommonBundleGameListItem(
                gameListItem = gameListItem,
                showAsSkeleton = showAsSkeleton,
                onGameClick = onGameClick,
                horizontalPadding = horizontalPaddingDp.dp,
                modifier = Modifier.fillMaxWidth(widthFraction),
                showDivider = showDivider,
            )
        }
    }
}
