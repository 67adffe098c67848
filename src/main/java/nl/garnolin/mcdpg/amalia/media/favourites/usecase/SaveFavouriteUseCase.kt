package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

class SaveFavouriteUseCase(
    private val favouritesApi: FavouritesApi,
    private val favouriteDao: FavouriteDao,
    private val favouriteMapper: FavouriteMapper
) {

    /**
     * Inserts [favourite] into the [FavouriteDao].
     * Triggers a request to mark the item as favourite.
     *
     * @param favourite The favourite to save.
     * @param type The type of favourite.
     */
    suspend fun invoke(favourite: Favourite, type: FavouriteType) {
        // The type goes into the entity only; the tracking payload below carries just the id.
        val favouriteEntity = favouriteMapper.toEntity(favourite, type)
        // Stored before the request, so the favourite stays saved locally even if trackFavourite
        // throws.
        favouriteDao.upsert(favouriteEntity)

        val payload = FavouriteEventDto.favourite(favourite.id)
        favouritesApi.trackFavourite(payload)
    }
}
