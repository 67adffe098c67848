package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFavouriteStateUseCase(
    private val favouriteDao: FavouriteDao
) {

    /**
     * Returns a [Flow] of [Boolean] that is true when a favourite with the given id exists in [FavouriteDao.getAllByType].
     *
     * @param id The id of the favourite.
     * @param type The type of favourite.
     */
    fun isFavourite(id: String, type: FavouriteType): Flow<Boolean> {
        // Re-evaluated on each emission of the type's list; false for an empty list. An id saved
        // under another type does not count.
        return favouriteDao.getAllByType(type).map {
            it.any { favourite ->
                favourite.id == id
            }
        }
    }
}
