/*
 * Streams the stored favourites of one type as domain models, converting every list the DAO emits
 * through the mapper so each emission carries the whole current list.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFavouritesUseCase(
    private val favouriteDao: FavouriteDao,
    private val favouriteMapper: FavouriteMapper
) {

    /**
     * Maps the raw [FavouriteEntity]s from [FavouriteDao.getAllByType] to [Favourite]s.
     */
    operator fun invoke(type: FavouriteType): Flow<List<Favourite>> {
        // An empty stored list maps to an empty list rather than being filtered out.
        return favouriteDao.getAllByType(type).map { items ->
            items.map {
                // Runs once per entity on every emission and keeps the DAO's order.
                favouriteMapper.toFavourite(it)
            }
        }
    }
}
