/*
 * Holds two fixed composable lambdas that draw a FeaturedSwimlane from the first mock featured
 * list, with skeleton off and clicks ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal val featuredSwimlaneLambda1: @Composable () -> Unit = {
    FeaturedSwimlane(gameList = GamesDestinationMockData.featured.first(), showAsSkeleton = false, onGameClick = {})
}

@Suppress("ktlint")
internal val featuredSwimlaneLambda2: @Composable () -> Unit = {
    FeaturedSwimlane(
        gameList = GamesDestinationMockData.featured.first().let {
            // copy keeps the list's other fields but cuts items to the first entry, so the
            // swimlane shows one game.
            it.copy(
                items = listOf(it.items.first()).toImmutableList()
            )
        },
        showAsSkeleton = false,
        onGameClick = {}
    )
}
