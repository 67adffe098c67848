/*
 * Bundles the favourites callbacks into one value, so callers can pass view model methods or plain
 * lambdas together.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

data class FavouritesParameters(
    val isFavouriteSeries: (String) -> Flow<Boolean>,
    val onFavouriteSeriesClick: (String) -> Unit,
    val onToggleFavouriteSeries: (DetailPageItem.Hero, Boolean) -> Unit
) {
    companion object {
        /**
         * EMPTY reports every series as not favourite and ignores all clicks and toggles, for use
         * where no favourites handling is wired.
         */
        val EMPTY = FavouritesParameters(
            isFavouriteSeries = { flowOf(false) },
            onFavouriteSeriesClick = {},
            onToggleFavouriteSeries = { _, _ -> }
        )
    }
}
