/*
 * Renders the games home screen as a toolbar above a lazy column with one section for each entry
 * of the lists map, in the map's iteration order. Each kind of list state has its own item
 * builder. Game clicks from every section are wrapped in a GameClickEvent that carries the
 * section's tracking list type, plus its featured, bundle or playlist slug, before they reach
 * onGameClick. The playlist data and its pager state are worked out before layout so that the
 * playlist section gets one shared state. A preview renders the screen with an empty map.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles.shortBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured.featuredColumnItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.playlistsItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed.recentlyPlayedGridItems
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

/**
 * Keys are KClasses, so the map holds at most one state per class key. Sections are emitted in
 * whatever order the map iterates, so the caller's map order sets the on-screen order.
 */
@Composable
internal fun HomePageContent(
    lists: ImmutableMap<KClass<out HomeViewState.ListState>, HomeViewState.ListState>,
    onBundleClick: (String) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    val material = LocalThemeData.current.material
    // The cast uses as?, so a missing Playlists entry, or a value of another type stored under
    // that key, becomes null instead of throwing.
    val playlists = lists[HomeViewState.ListState.Playlists::class] as? HomeViewState.ListState.Playlists
    // While loading, skeleton playlists are shown in place of the real ones
    val playlistsOrSkeletons =
        when (playlists) {
            is HomeViewState.ListState.Playlists.Loading -> PlaylistsSkeletonData.getPlaylists()
            is HomeViewState.ListState.Playlists.Ready -> playlists.items
            // With no playlist entry the list is empty, so the pager state below reports zero
            // pages.
            null -> persistentListOf()
        }

    // The pager state is created at this level, outside the lazy list builder, so the playlist
    // section receives a remembered state. pageCount is a lambda over playlistsOrSkeletons, so the
    // page count follows whichever list was built here: the skeleton list while Loading, then
    // items once Ready.
    val playlistPagerState =
        rememberPagerState(
            pageCount = { playlistsOrSkeletons.size },
        )

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The toolbar sits in the outer Column rather than in the LazyColumn, so it stays fixed
        // while the sections scroll beneath it.
        HomeToolbar(onFeedbackClick = onFeedbackClick)

        // Theme data is read here in composable scope because the LazyColumn content lambda below
        // is a plain builder and cannot read CompositionLocals itself.
        val recentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed
        val playlistsThemeData = LocalThemeData.current.homePlaylists

        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = material.colors.background,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // For every section, gameId and indexInList pass through unchanged, and only the
            // tracking list type is added. For example, a click on the second game of a playlist
            // arrives with that playlist's slug and leaves as TrackingListType.Playlist with the
            // same slug. In the Playlists branch, both the data and the skeleton flag come from
            // the lookup above instead of listState, so they always match the entry stored under
            // the Playlists key.
            lists.values.forEach { listState ->
                when (listState) {
                    is HomeViewState.ListState.RecentlyPlayed ->
                        recentlyPlayedGridItems(
                            recentlyPlayed = listState,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = GamesDestinationHomeInteractionTrackingReducer.TrackingListType.RecentlyPlayed,
                                    ),
                                )
                            },
                            themeData = recentlyPlayedThemeData,
                        )

                    is HomeViewState.ListState.Featured ->
                        featuredColumnItems(
                            featured = listState,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = GamesDestinationHomeInteractionTrackingReducer.TrackingListType.Featured(event.featuredListSlug),
                                    ),
                                )
                            },
                        )

                    is HomeViewState.ListState.ShortBundles ->
                        shortBundlesItems(
                            shortBundles = listState,
                            onMoreItemsClick = onBundleClick,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = GamesDestinationHomeInteractionTrackingReducer.TrackingListType.Bundle(event.bundleListSlug),
                                    ),
                                )
                            },
                        )

                    is HomeViewState.ListState.Playlists ->
                        playlistsItems(
                            playlistPagerState = playlistPagerState,
                            playlists = playlistsOrSkeletons,
                            showAsSkeleton = playlists is HomeViewState.ListState.Playlists.Loading,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = GamesDestinationHomeInteractionTrackingReducer.TrackingListType.Playlist(event.playlistSlug),
                                    ),
                                )
                            },
                            themeData = playlistsThemeData,
                        )
                }
            }
            // This spacer is always added after every section, even when lists is empty. Its
            // height comes from navigationBarsPadding, so the last section can scroll clear of the
            // system navigation bar.
            item {
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }
}

/**
 * Each configuration from ScreenConfigPreviewProvider is previewed, with the theme chosen by
 * isDarkTheme.
 */
@Preview
@Composable
internal fun PreviewHomePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class) config: ScreenConfigPreviewProvider.Config,
) {
    PreviewRoot(config.isDarkTheme) {
        // The empty map yields no sections, so this preview shows only the toolbar and the
        // trailing spacer, and all click handlers do nothing.
        HomePageContent(
            lists = persistentMapOf(),
            onBundleClick = {},
            onGameClick = {},
            onFeedbackClick = {},
        )
    }
}
