package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal val featuredColumnLambda1: @Composable () -> Unit = {
    LazyColumn {
        // The LazyColumn scope is passed in explicitly; Ready wraps the mock featured lists, and
        // openItem ignores clicks.
        featuredColumnItems(this, HomeViewState.ListState.Featured.Ready(GamesDestinationMockData.featured), openItem = {})
    }
}

@Suppress("ktlint")
internal val featuredColumnLambda2: @Composable () -> Unit = {
    LazyColumn {
        // Loading carries no lists, so this shows the column without data.
        featuredColumnItems(this, HomeViewState.ListState.Featured.Loading, openItem = {})
    }
}
