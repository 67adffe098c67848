/*
 * Room access to the experiments table, with suspend reads of every row or one row by key, and an
 * upsert that replaces any existing row with the same primary key.
 */
package nl.garnolin.mcdpg.amalia.experiments.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentKey

@Dao
interface ExperimentDao {

    @Query("SELECT * FROM ${ExperimentEntity.Table.name}")
    suspend fun getAll(): List<ExperimentEntity>

    /**
     * Returns null when no row has the key; since key is the primary key, at most one row matches.
     */
    @Query("SELECT * FROM ${ExperimentEntity.Table.name} WHERE ${ExperimentEntity.Col.key} = :key")
    suspend fun getByKey(key: ExperimentKey): ExperimentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(experiment: ExperimentEntity)
}
