/*
 * Bundles the favourite callbacks that are passed to UI code as one value.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData

data class FavouritesParameters(
    val isFavouriteShow: (String) -> Flow<Boolean>,
    val onFavouriteShowClick: (String) -> Unit,
    val onToggleFavouriteShow: (HeroData, Boolean) -> Unit
) {
    companion object {
        /**
         * EMPTY ignores every click and reports each show as not a favourite, using a flow that
         * emits false once.
         */
        val EMPTY = FavouritesParameters(
            isFavouriteShow = { flowOf(false) },
            onFavouriteShowClick = {},
            onToggleFavouriteShow = { _, _ -> }
        )
    }
}
