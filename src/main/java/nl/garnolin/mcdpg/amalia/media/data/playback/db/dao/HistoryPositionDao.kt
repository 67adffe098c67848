/*
 * Stores one playback position per history item, keyed by itemKey. upsert writes a whole row. Each
 * update query changes one column and leaves the others as they are.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Dao
interface HistoryPositionDao {
    @Upsert
    suspend fun upsert(item: HistoryPositionEntity)

    @Query(
        "SELECT * FROM ${HistoryPositionEntity.Table.name} " +
            "WHERE ${HistoryPositionEntity.Col.itemKey} = :itemKey " +
            "LIMIT 1",
    )
    /**
     * Returns null when no position exists for itemKey.
     */
    suspend fun get(itemKey: String): HistoryPositionEntity?

    @Query(
        "UPDATE ${HistoryPositionEntity.Table.name} " +
            "SET ${HistoryPositionEntity.Col.currentProgressMillis} = :currentProgressMillis " +
            "WHERE ${HistoryPositionEntity.Col.itemKey} = :itemKey",
    )
    /**
     * Matches no row, and changes nothing without error, if upsert has not first created a row for
     * itemKey.
     */
    suspend fun updateProgress(
        itemKey: String,
        currentProgressMillis: Long,
    )

    @Query(
        "UPDATE ${HistoryPositionEntity.Table.name} " +
            "SET ${HistoryPositionEntity.Col.totalDurationMillis} = :totalDurationMillis " +
            "WHERE ${HistoryPositionEntity.Col.itemKey} = :itemKey",
    )
    suspend fun updateDuration(
        itemKey: String,
        totalDurationMillis: Long,
    )

    @Query(
        "UPDATE ${HistoryPositionEntity.Table.name} " +
            "SET ${HistoryPositionEntity.Col.isCompleted} = :isCompleted " +
            "WHERE ${HistoryPositionEntity.Col.itemKey} = :itemKey",
    )
    /**
     * Only sets the flag; progress and duration keep their stored values.
     */
    suspend fun updateIsCompleted(
        itemKey: String,
        isCompleted: Boolean,
    )
}
