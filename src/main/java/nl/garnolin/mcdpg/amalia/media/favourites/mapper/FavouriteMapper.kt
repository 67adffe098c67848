/*
 * Converts between the domain Favourite and its stored row.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.mapper

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

class FavouriteMapper {
    /**
     * Favourite carries no type, so the caller supplies it here; that type then becomes part of
     * the row's key.
     */
    fun toEntity(favourite: Favourite, favouriteType: FavouriteType) = FavouriteEntity(
        id = favourite.id,
        title = favourite.title,
        subtitle = favourite.subtitle,
        imageUrl = favourite.imageUrl,
        episodeCount = favourite.episodeCount,
        favouriteType = favouriteType
    )

    /**
     * The type is dropped here, so the caller has to know it from the query that loaded the
     * entity.
     */
    fun toFavourite(entity: FavouriteEntity) = Favourite(
        id = entity.id,
        title = entity.title,
        subtitle = entity.subtitle,
        imageUrl = entity.imageUrl,
        episodeCount = entity.episodeCount,
    )
}
