/*
 * Holds composable lambdas as fields of one object, so each is built once and the same instance is
 * reused on every use. One lambda is a lazy-list item made only of a spacer. The other renders
 * HomePageContent from a map keyed by each ListState subclass, with all four lists in their Ready
 * state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.persistentMapOf

import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Private, so these lambdas are reachable only from this file. Their vals are set when the object
 * is first used. The map is a persistent map, so the shown list states cannot be changed after it
 * is built.
 */
private object HomePageContentSingletons {

    // List item that only adds the platform spacing
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing())
    }

    // Home page content filled with mock data and no-op callbacks
    internal val lambda2: @Composable () -> Unit = {
        HomePageContent(
            persistentMapOf(
                HomeViewState.ListState.RecentlyPlayed::class to HomeViewState.ListState.RecentlyPlayed.Ready(
                    GamesDestinationMockData.recentlyPlayedOptionItems
                ),
                HomeViewState.ListState.Featured::class to HomeViewState.ListState.Featured.Ready(
                    GamesDestinationMockData.featured
                ),
                HomeViewState.ListState.ShortBundles::class to HomeViewState.ListState.ShortBundles.Ready(
                    GamesDestinationMockData.bundles
                ),
                HomeViewState.ListState.Playlists::class to HomeViewState.ListState.Playlists.Ready(
                    GamesDestinationMockData.playlists
                )
            ),
            { _: String -> },
            { _: GameClickEvent -> },
            {}
        )
    }
}
