/*
 * Holds one composable lambda that renders DetailPageSection with DetailMockData.detailHighlight,
 * empty favourites, flags true and false, 1.0f and a no-op callback.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

public object `ComposableSingletonsDetailPageSectionKt` {
  internal val lambda_1: @Composable () -> Unit = {
    DetailPageSection(
      DetailMockData.detailHighlight,
      FavouritesParameters.EMPTY,
      true,
      false,
      1.0f,
      {}
    )
  }
}
