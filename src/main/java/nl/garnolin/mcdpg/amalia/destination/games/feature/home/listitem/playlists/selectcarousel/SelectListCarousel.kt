/*
 * Shows a horizontal row of selectable chips, one per playlist, that works as a tab bar for a
 * pager owned by the caller. The chip whose list position equals the pager's current page is
 * marked selected, and tapping a chip scrolls the pager to that position. A preview composable
 * connects the row to a pager built over mock playlists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // scrollToPage is a suspend call, so clicks launch it in this composition-bound scope, which
    // is cancelled when the row leaves composition.
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = 15.dp
        ),
    ) {
        // The index comes from indexOf, which uses equality, so equal duplicate playlists all map
        // to the first matching page.
        items(playlists) { playlist ->
            val localIndex = playlists.indexOf(playlist)
            SelectableChip(
                modifier = Modifier.padding(horizontal = 5.dp),
                isSelected = localIndex == playlistPagerState.currentPage,
                text = playlist.title,
                onClick = { scope.launch { playlistPagerState.scrollToPage(localIndex) } },
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

@Composable
internal fun PreviewSelectListCarousel(
    isDarkTheme: Boolean
) {
    val playlists = GamesDestinationMockData.playlists
    PreviewRoot(isDarkTheme) {
        // The page count follows the playlist count, so every chip's index is a valid page.
        val playlistPagerState = rememberPagerState(
            pageCount = { playlists.size }
        )
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists
        )
    }
}
