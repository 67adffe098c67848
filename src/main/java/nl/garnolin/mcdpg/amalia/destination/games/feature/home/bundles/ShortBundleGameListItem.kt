package nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonBundleGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds a clickable [GameListItem] as an item of the lazy list.
 *
 * @param gameListItem The item to show.
 * @param showAsSkeleton Whether the list item should be shown as a skeleton item.
 * @param onGameClick Callback that will be invoked when the game has been clicked.
 * @param showDivider Whether a divider should be shown with the item.
 */
@Suppress("LongParameterList")
internal fun LazyListScope.shortBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit,
    showDivider: Boolean = true
) {
    // Each call adds exactly one lazy-list item without a key, so the item is tracked by its
    // position.
    item {
        // Brings the bundle dimensions into scope, so widthFraction below comes from the current
        // theme.
        with(LocalThemeData.current.homeGameBundles.dimensions) {
            // Width is a fraction of the available width; for example, 0.8 fills 80%.
            CommonBundleGameListItem(
                gameListItem = gameListItem,
                showAsSkeleton = showAsSkeleton,
                onGameClick = onGameClick,
                modifier = Modifier.fillMaxWidth(widthFraction),
                showDivider = showDivider
            )
        }
    }
}
