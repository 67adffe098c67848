/*
 * Room access to the recently played list: upsert records a game, getAllSortedByLastModified
 * streams every row newest first, and getAllCount and getById are one-shot reads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentlyPlayedGameDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsert(entity: RecentlyPlayedGameEntity)

    @Query("SELECT * FROM ${RecentlyPlayedGameEntity.Table.name} ORDER BY ${RecentlyPlayedGameEntity.Col.modifiedAt} DESC")
    fun getAllSortedByLastModified(): Flow<List<RecentlyPlayedGameEntity>>

    @Query("SELECT COUNT(*) FROM ${RecentlyPlayedGameEntity.Table.name}")
    suspend fun getAllCount(): Int

    /**
     * Returns null when no row has this gameId; gameId is the primary key, so at most one row
     * matches.
     */
    @Query("SELECT * FROM ${RecentlyPlayedGameEntity.Table.name} WHERE ${RecentlyPlayedGameEntity.Col.gameId} == :gameId")
    suspend fun getById(gameId: String): RecentlyPlayedGameEntity?
}
