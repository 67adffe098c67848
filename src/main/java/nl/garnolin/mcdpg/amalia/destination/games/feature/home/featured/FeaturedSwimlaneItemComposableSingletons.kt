/*
 * Holds one fixed composable lambda that draws a FeaturedSwimlaneItem from the first item of the
 * first mock featured list, ignoring clicks.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal val featuredSwimlaneItemLambda1: @Composable () -> Unit = {
    FeaturedSwimlaneItem(GamesDestinationMockData.featured.first().items.first(), onItemClick = {})
}
