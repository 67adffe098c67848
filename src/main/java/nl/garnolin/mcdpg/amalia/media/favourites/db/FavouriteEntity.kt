/*
 * Room table that stores favourites of both types together.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Entity
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * The key is the id paired with the type, so one id can be saved both as a Series and as a Show
 * without the two rows overwriting each other.
 */
@Entity(
    tableName = FavouriteEntity.Table.name,
    primaryKeys = [FavouriteEntity.Col.id, FavouriteEntity.Col.favouriteType]
)
data class FavouriteEntity(
    val id: String,
    val title: String,
    val subtitle: String?,
    val episodeCount: Int?,
    val favouriteType: FavouriteType,
    val imageUrl: String?,
) {
    object Table {
        const val name = "Favourites"
    }

    /**
     * Room names columns after the properties, so these strings must match the property names
     * exactly.
     */
    object Col {
        const val id = "id"
        const val title = "title"
        const val subtitle = "subtitle"
        const val episodeCount = "episodeCount"
        const val favouriteType = "favouriteType"
        const val imageUrl = "imageUrl"
    }
}
