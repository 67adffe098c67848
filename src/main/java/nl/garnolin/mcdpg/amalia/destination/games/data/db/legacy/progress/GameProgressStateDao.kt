/*
 * Room data-access interface for per-publication game progress: upsert writes one row, getByIds
 * streams the matching rows as a Flow, and the delete query prunes rows by age.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GameProgressStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: GameProgressStateEntity)

    @Query("SELECT * FROM ${GameProgressStateEntity.Table.name} WHERE ${GameProgressStateEntity.Col.publicationId} IN (:ids)")
    fun getByIds(ids: List<String>): Flow<List<GameProgressStateEntity>>

    /**
     * The comparison is strict, so a row whose timestampUpdated equals the cutoff is kept.
     */
    @Query("DELETE FROM ${GameProgressStateEntity.Table.name} WHERE ${GameProgressStateEntity.Col.timestampUpdated} < :timestamp")
    suspend fun deleteWhereTimestampUpdatedOlderThan(timestamp: Long)
}
