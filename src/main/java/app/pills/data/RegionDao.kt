/*
 * Room DAO over two tables: region holds the stored regions and active_region holds the chosen
 * one. Callers can prune either table to a list of keys, replace rows by key, or wipe a table.
 */
package app.pills.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.entity.ActiveRegionEntity
import app.storage.entity.RegionEntity

/**
 * Implemented by the project's RegionDaoImpl, which AppDatabase hands out.
 */
@Dao
interface RegionDao {

    @Query("SELECT * FROM region")
    suspend fun getAll(): List<RegionEntity>

    /**
     * Returns null when active_region is empty; LIMIT 1 returns at most one row.
     */
    @Query("SELECT * FROM active_region LIMIT 1")
    suspend fun loadLatest(): ActiveRegionEntity?

    @Query("DELETE FROM region")
    suspend fun reset()

    @Query("DELETE FROM active_region")
    suspend fun clear()

    /**
     * Keeps only the active_region rows whose key is in keys; an empty list deletes every row,
     * since NOT IN an empty set matches all rows.
     */
    @Query("DELETE FROM active_region where active_region.`key` NOT IN (:keys)")
    suspend fun removeAll(keys: List<String>)

    /**
     * Keeps only the region rows whose key is in ids; an empty list deletes every row.
     */
    @Query("DELETE FROM region where region.`key` NOT IN (:ids)")
    suspend fun removeKeys(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(tag: ActiveRegionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(regions: List<RegionEntity>)

    /**
     * Deletes the row with the region's key (RegionRepositoryImpl.deleteSelectedRegion).
     */
    @Delete
    suspend fun delete(region: RegionEntity)

    /**
     * Inserts with REPLACE, so it also adds a region whose key is not stored yet.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(regionEntity: RegionEntity)
}
