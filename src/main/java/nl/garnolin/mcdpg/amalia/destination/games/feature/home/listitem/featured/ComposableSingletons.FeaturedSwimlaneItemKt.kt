/*
 * Renders FeaturedSwimlaneItem with the first item of the first mock featured swimlane and a no-op
 * callback. first() throws if either mock list is empty.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object `ComposableSingletons$FeaturedSwimlaneItemKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    FeaturedSwimlaneItem(GamesDestinationMockData.featured.first().items.first(), {})
  }
}
