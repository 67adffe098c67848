/*
 * Renders a horizontal row of chips, one per playlist, that both reflects and drives a pager owned
 * by the caller. The chip whose index equals the pager's current page is highlighted, and tapping
 * a chip animates the pager to that index, so playlist order must match page order. A preview
 * wires it to mock playlists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    showAsSkeleton: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The scope is tied to this composition, since animateScrollToPage suspends and clicks can't
    // call it directly.
    val scope = rememberCoroutineScope()

    LazyRow(
        contentPadding = PaddingValues(horizontal = 15.dp),
        modifier = modifier.fillMaxWidth(),
    ) {
        items(playlists) { game ->
            val playListSlot = playlists.indexOf(game)
            // Reading currentPage here makes the highlight follow swipes as well as taps.
            val selected = playListSlot == playlistPagerState.currentPage

            SelectableChip(
                text = game.title,
                isSelected = selected,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = 5.dp),
                onClick = {
                    scope.launch { playlistPagerState.animateScrollToPage(playListSlot) }
                }
            )
        }
    }
}

@Composable
@Preview
fun PreviewSelectListCarousel(
    isDarkTheme: Boolean = false
) {
    val playlists = GamesDestinationMockData.playlists

    PreviewRoot(isDarkTheme) {
        SelectListCarousel(
            playlistPagerState = rememberPagerState(pageCount = { playlists.size }),
            playlists = playlists,
        )
    }
}
