/*
 * Contract for favourite state: a Boolean flow to observe per show, and a toggle that takes the
 * show's current state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData

interface FavouritesViewModel {
    fun isFavouriteShow(showId: String): Flow<Boolean>
    fun onToggleFavouriteShow(heroData: HeroData, isFavourite: Boolean)
}
