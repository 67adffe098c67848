package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

class DeleteFavouriteUseCase(
    private val favouritesApi: FavouritesApi,
    private val favouriteDao: FavouriteDao
) {

    /**
     * Deletes the [FavouriteEntity] by id from the [FavouriteDao].
     * Triggers a request to unmark the item as favourite.
     *
     * @param id The id of the favourite.
     * @param type The type of favourite.
     */
    suspend fun invoke(id: String, type: FavouriteType) {
        // The local row is removed before the request, so the stored state changes even if
        // trackFavourite throws; that exception then reaches the caller.
        favouriteDao.delete(id, type)

        val payload = FavouriteEventDto.unfavourite(id)
        favouritesApi.trackFavourite(payload)
    }
}
