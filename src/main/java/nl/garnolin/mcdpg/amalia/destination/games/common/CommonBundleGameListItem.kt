/*
 * Renders one game entry for a bundle list: the shared game row, then an optional divider, stacked
 * in one column.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list.GameListItem

@Composable
fun CommonBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    Column(modifier = modifier) {
        // The click is wrapped so the callback receives only this item's gameId.
        GameListItem(
            item = gameListItem,
            onItemClick = { onGameClick(gameListItem.gameId) },
            showAsSkeleton = showAsSkeleton
        )
        if (showDivider) {
            ListItemDivider()
        }
    }
}
