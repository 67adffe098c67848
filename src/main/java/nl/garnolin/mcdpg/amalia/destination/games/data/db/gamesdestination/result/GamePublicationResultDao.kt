/*
 * Room DAO that reads game publication results by publication id, once or as an observed flow, and
 * writes them by upsert.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePublicationResultDao {

    /**
     * gamePublicationId is not the primary key, so several rows can match, yet only one is
     * returned.
     */
    @Query(value = "SELECT * FROM GamePublicationResult WHERE gamePublicationId = :id")
    suspend fun getById(id: String): GamePublicationResultEntity?

    @Query(value = "SELECT * FROM GamePublicationResult WHERE gamePublicationId IN(:ids)")
    fun getByIds(ids: List<String>): Flow<List<GamePublicationResultEntity>>

    /**
     * A row with the same gameId and gameVariantId is updated; otherwise a new row is inserted.
     */
    @Upsert
    suspend fun upsert(entity: GamePublicationResultEntity)
}
