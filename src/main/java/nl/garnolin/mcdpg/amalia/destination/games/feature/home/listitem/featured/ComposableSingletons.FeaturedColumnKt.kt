/*
 * Holds two composable lambdas that each run featuredColumnSwimlanes inside a LazyColumn with an
 * empty trailing callback. One passes the Ready state built from
 * GamesDestinationMockData.featured, and the other passes the Loading state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object `ComposableSingletons$FeaturedColumnKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    LazyColumn {
      featuredColumnSwimlanes(
        HomeViewState.ListState.Featured.Ready(GamesDestinationMockData.featured)
      ) {}
    }
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    LazyColumn {
      featuredColumnSwimlanes(HomeViewState.ListState.Featured.Loading) {}
    }
  }
}
