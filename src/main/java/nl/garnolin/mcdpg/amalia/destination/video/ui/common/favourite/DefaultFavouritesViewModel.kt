/*
 * Implements the favourites view model on top of FavouriteShowUseCase. isFavouriteShow returns the
 * use case's flow unchanged, and each toggle saves or deletes the show and then reports the click
 * to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.FavouriteShowUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer

class DefaultFavouritesViewModel(
    private val favouriteShowUseCase: FavouriteShowUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer
) : ViewModel(), FavouritesViewModel {
    override fun isFavouriteShow(showId: String) =
        favouriteShowUseCase.isFavourite(showId)

    override fun onToggleFavouriteShow(heroData: HeroData, isFavourite: Boolean) {
        // Saving or deleting and the tracking call run in viewModelScope, so work still pending is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            // isFavourite is the state before the click: false saves the full HeroData, and true
            // deletes by heroData.id only.
            if (!isFavourite) {
                favouriteShowUseCase.saveShow(heroData)
                trackingReducer.onFavouriteClick(
                    urn = heroData.id,
                    isLoggedIn = true
                )
            } else {
                favouriteShowUseCase.deleteShow(heroData.id)
                trackingReducer.onFavouriteClick(
                    urn = heroData.id,
                    isLoggedIn = false
                )
            }
        }
    }
}
