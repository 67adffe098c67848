/*
 * Holds one composable lambda that shows a single recently played item, built from the first mock
 * recently played entry, with a click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal val lambda1: @Composable () -> Unit =
    {
        RecentlyPlayedItem(
            item = GamesDestinationMockData.recentlyPlayedOptionItems.first(),
            onClick = {}
        )
    }
