/*
 * Room queries for the Favourites table, where each query is scoped to one FavouriteType.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouriteDao {
    /**
     * Inserts the row, or replaces the one with the same id and favouriteType pair.
     */
    @Upsert
    suspend fun upsert(entity: FavouriteEntity)

    /**
     * The Flow emits again whenever the table changes, so observers see new favourites without
     * polling.
     */
    @Query("SELECT * FROM Favourites WHERE favouriteType = :favouriteType")
    fun getAllByType(favouriteType: FavouriteType): Flow<List<FavouriteEntity>>

    @Query("DELETE FROM Favourites WHERE id = :id AND favouriteType = :favouriteType")
    suspend fun delete(id: String, favouriteType: FavouriteType)
}
