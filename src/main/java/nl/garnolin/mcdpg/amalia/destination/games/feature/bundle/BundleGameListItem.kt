/*
 * Adds one lazy-list entry that draws a bundle game row through the shared common row, narrowed to
 * the theme's bundle-page width fraction; the bundle page calls it once per game.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonBundleGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean = true
) {
    item {
        // This is read inside the item lambda because LocalThemeData is a composition local, which
        // can only be read from composable code and not from the LazyListScope builder.
        val widthFraction = LocalThemeData.current.bundlePage.dimensions.widthFraction
        CommonBundleGameListItem(
            gameListItem = gameListItem,
            showAsSkeleton = showAsSkeleton,
            onGameClick = onGameClick,
            modifier = Modifier.fillMaxWidth(widthFraction),
            showDivider
        )
    }
}
