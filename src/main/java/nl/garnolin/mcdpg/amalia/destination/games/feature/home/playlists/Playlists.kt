/*
 * Builds a home screen's playlists section as lazy-list content: a title row, a pinned carousel
 * for choosing a playlist, and a horizontal pager whose pages list that playlist's games. The
 * carousel and the pager share one PagerState, so choosing in one and swiping the other stay in
 * step. A game click becomes an event carrying the game id, its position and the playlist's
 * tracking slug. Two previews render the section from mock playlists or, in skeleton mode, from an
 * empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.list.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

/**
 * Lays the rows out in a plain Column, so every row of a page is composed at once rather than
 * lazily.
 */
@Composable
private fun PlaylistItems(items: ImmutableList<GameListItem>, onGameClick: (index: Int, gameId: String) -> Unit, showAsSkeleton: Boolean) {
    Column {
        // In skeleton mode the row stays clickable but the click never reaches onGameClick.
        items.forEachIndexed { index, item ->
            GameListItem(
                item = item,
                onItemClick = { if (!showAsSkeleton) onGameClick(index, item.gameId) },
                showAsSkeleton = showAsSkeleton,
            )
            // Dividers go only between rows, so three items give two dividers and a single item
            // gives none.
            if (index != items.lastIndex) ListItemDivider()
        }
    }
}

@Composable
fun PreviewPlaylists(
    isDarkTheme: Boolean,
) {
    val playlists = GamesDestinationMockData.playlists
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The page count comes from the mock list, so there is one pager page per playlist.
        val playlistPagerState = rememberPagerState { playlists.size }
        LazyColumn {
            playlistsItems(
                playlistPagerState = playlistPagerState,
                playlists = playlists,
                showAsSkeleton = false,
                onGameClick = {},
                themeData = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(widthFraction = 0.8f)),
            )
        }
    }
}

@Composable
fun PreviewPlaylistsSkeleton(
    isDarkTheme: Boolean,
) {
    // With an empty list the pager has zero pages, so no game rows are composed; only the header
    // and the skeleton carousel appear.
    val playlists = persistentListOf<GameList>()
    PreviewRoot(isDarkTheme = isDarkTheme) {
        val playlistPagerState = rememberPagerState { playlists.size }
        LazyColumn {
            playlistsItems(
                playlistPagerState = playlistPagerState,
                playlists = playlists,
                showAsSkeleton = true,
                onGameClick = {},
                themeData = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(widthFraction = 0.8f)),
            )
        }
    }
}

/**
 * Adds three list entries in order: title, sticky carousel, pager. Each page reads
 * playlists[page], so the pager state's page count must not exceed playlists.size.
 */
@Suppress("TOO_LONG_FUNCTION")
internal fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData,
) {
    // One fraction sizes all three entries; the previews pass 0.8, giving 80% of the available
    // width.
    val widthFraction = themeData.dimensions.widthFraction

    item {
        val modifier = Modifier
            .fillMaxWidth(widthFraction)
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp, bottom = 5.dp)
        Text(
            LocalStringProvider.current.getString(StringKey.Destination.Game.PlaylistsHeader),
            style = LocalThemeData.current.section.textStyles.title,
            modifier = modifier,
        )
    }

    // Stays pinned at the top while the rows scroll. The background comes before the vertical
    // padding, so the padded band is painted too and rows scrolling beneath it are hidden.
    stickyHeader {
        val modifier = Modifier
            .fillMaxWidth(widthFraction)
            .background(color = LocalThemeData.current.material.colors.background)
            .padding(vertical = 20.dp)
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists,
            showAsSkeleton = showAsSkeleton,
            modifier = modifier,
        )
    }

    // The page lambda gets a page index, not a playlist, and looks the playlist up by that index.
    item {
        HorizontalPager(
            playlistPagerState,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
        ) { selectedList ->
            val list = playlists[selectedList]
            // Adds the playlist's tracking slug to the row index and game id, so the event says
            // which list the click came from.
            PlaylistItems(
                items = list.items,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { index, gameId ->
                    val event = PlaylistsGameClickEvent(
                        gameId = gameId,
                        indexInList = index,
                        playlistSlug = list.trackingVariables.slug,
                    )
                    onGameClick(event)
                },
            )
        }
    }
}
