/*
 * Defines the favourites contract: a flow of favourite state for each series, and a toggle that
 * takes the current state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

interface FavouritesViewModel {
    fun isFavouriteSeries(seriesId: String): Flow<Boolean>
    fun onToggleFavouriteSeries(heroData: DetailPageItem.Hero, isFavourite: Boolean)
}
