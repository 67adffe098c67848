/*
 * Both lambdas render FeaturedSwimlane from the first mock featured entry, passing false and a
 * no-op callback. The second replaces its items through copy, so it throws on an empty items list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object `ComposableSingletons$FeaturedSwimlaneKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    FeaturedSwimlane(GamesDestinationMockData.featured.first(), false, {})
  }

  // Same swimlane reduced to its first item
  internal val `lambda-2`: @Composable () -> Unit = {
    val list = GamesDestinationMockData.featured.first()
    FeaturedSwimlane(list.copy(items = listOf(list.items.first()).toImmutableList()), false, {})
  }
}
