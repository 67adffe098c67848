/*
 * Reads and upserts history rows, matching on the key primary key.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

@Dao
interface HistoryDao {
    /**
     * Returns rows in no set order, and an empty list when the table is empty.
     */
    @Query("SELECT * FROM ${HistoryEntity.Table.name}")
    suspend fun getAll(): List<HistoryEntity>

    @Upsert
    suspend fun upsert(item: HistoryEntity)
}
