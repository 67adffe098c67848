/*
 * Adds a playlists section to a lazy list: a title row, a carousel pinned as a sticky header, and
 * a pager that shows the games of one playlist at a time. The carousel and the pager get the same
 * PagerState, so the page it holds decides which playlist's games appear. A tap on a game becomes
 * a PlaylistsGameClickEvent carrying the game id, its row index and the playlist's slug. The two
 * previews run the section with mock playlists and with an empty, skeleton-styled list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

/**
 * Adds three entries in a fixed order: title, sticky carousel, pager. The pager reads
 * playlists[page], so the pager state's page count must not exceed playlists.size. The previews
 * size it with rememberPagerState { playlists.size }.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData,
) {
    // All three entries use the same fraction so they line up. For example, 0.8 gives each one 80%
    // of the list's width.
    val widthFraction = themeData.dimensions.widthFraction

    item {
        Text(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(top = 20.dp, bottom = 5.dp),
            text = LocalStringProvider.current.getString(StringKey.Destination.Game.PlaylistsHeader),
            style = LocalThemeData.current.section.textStyles.title,
        )
    }

    // Stays pinned at the top while the game rows scroll under it. The background fill covers
    // those rows, so they don't show through the carousel.
    stickyHeader {
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .background(LocalThemeData.current.material.colors.background)
                .padding(vertical = 20.dp),
            showAsSkeleton = showAsSkeleton,
        )
    }

    item {
        // Pages are switched through the carousel only, not by swiping
        HorizontalPager(
            state = playlistPagerState,
            modifier =
                Modifier
                    .fillMaxWidth(widthFraction)
                    .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            val list = playlists[page]

            // The index is the row's position within this playlist, not within the whole list. The
            // slug comes from the playlist on the current page.
            PlaylistItems(
                items = list.items,
                onGameClick = { index, gameId ->
                    val event = PlaylistsGameClickEvent(gameId, index, list.trackingVariables.slug)
                    onGameClick(event)
                },
                horizontalPadding = themeData.dimensions.horizontalPaddingDp.dp,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

/**
 * Lays out every row of the playlist at once in a plain Column, whose height grows with the number
 * of games.
 */
@Composable
@Suppress("LongMethod")
private fun PlaylistItems(
    items: ImmutableList<GameListItem>,
    onGameClick: (index: Int, gameId: String) -> Unit,
    horizontalPadding: Dp,
    showAsSkeleton: Boolean,
) {
    Column {
        // Taps are ignored while showAsSkeleton is true, so placeholder rows never produce click
        // events.
        items.forEachIndexed { index, item ->
            CommonGameListItem(
                item = item,
                onItemClick = {
                    if (!showAsSkeleton) onGameClick(index, item.gameId)
                },
                horizontalPadding = horizontalPadding,
                showAsSkeleton = showAsSkeleton,
            )

            // Skips the divider for the last row only; never reached for an empty list, so
            // lastIndex is always valid here.
            if (index != items.lastIndex) {
                ListItemDivider()
            }
        }
    }
}

/**
 * Previews the section with mock playlists. The pager's page count comes from the same list, so
 * every page maps to a playlist.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreviewPlaylists(isDarkTheme: Boolean) {
    val playlists = GamesDestinationMockData.playlists
    PreviewRoot(isDarkTheme) {
        val pagerState = rememberPagerState { playlists.size }
        LazyColumn {
            // The theme gives a 0.8 width fraction and 20 dp of horizontal padding.
            playlistsItems(
                playlistPagerState = pagerState,
                playlists = playlists,
                showAsSkeleton = false,
                onGameClick = {},
                themeData = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(0.8f, horizontalPaddingDp = 20)),
            )
        }
    }
}

/**
 * With an empty list, the pager's page count is 0, so no page is composed and playlists[page] is
 * never read. Only the title and the skeleton-styled carousel are shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreviewPlaylistsSkeleton(isDarkTheme: Boolean) {
    val playlists = persistentListOf<GameList>()
    PreviewRoot(isDarkTheme) {
        val pagerState = rememberPagerState { playlists.size }
        LazyColumn {
            playlistsItems(
                playlistPagerState = pagerState,
                playlists = playlists,
                showAsSkeleton = true,
                onGameClick = {},
                themeData = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(0.8f, horizontalPaddingDp = 20)),
            )
        }
    }
}
