/*
 * Holds two fixed composable lambdas that render the featured column inside a LazyColumn: one from
 * mock data in the ready state and one in the loading state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal val featuredColumnLambda1: @Composable () -> Unit = {
    LazyColumn {
        // Ready wraps the mock featured lists, and onGameClick ignores clicks.
        featuredColumnItems(HomeViewState.ListState.Featured.Ready(GamesDestinationMockData.featured), onGameClick = {})
    }
}

@Suppress("ktlint")
internal val featuredColumnLambda2: @Composable () -> Unit = {
    LazyColumn {
        // Loading carries no lists, so this lambda shows whatever featuredColumnItems draws before
        // data arrives.
        featuredColumnItems(HomeViewState.ListState.Featured.Loading, onGameClick = {})
    }
}
