/*
 * Reads and toggles a series' favourite state through FavouriteSeriesUseCase. Reads pass through
 * as a flow per series id. A toggle launches a coroutine that deletes or saves the series, then
 * reports the new state to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.FavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer

class DefaultFavouritesViewModel(
    private val useCase: FavouriteSeriesUseCase,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducer
) : ViewModel(), FavouritesViewModel {

    override fun isFavouriteSeries(seriesId: String): Flow<Boolean> {
        return useCase.isFavourite(seriesId)
    }

    override fun onToggleFavouriteSeries(heroData: DetailPageItem.Hero, isFavourite: Boolean) {
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
        // this method returns before the save or delete finishes.
        viewModelScope.launch {
            // isFavourite is the state before the click, so true means remove. Tracking receives
            // the resulting state: false after a delete, true after a save.
            if (isFavourite) {
                useCase.deleteSeries(heroData.id)
                trackingReducer.onFavouriteClick(heroData.id, false)
            } else {
                useCase.saveSeries(heroData)
                trackingReducer.onFavouriteClick(heroData.id, true)
            }
        }
    }
}
