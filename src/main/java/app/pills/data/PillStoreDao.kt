package app.pills.data

import app.storage.entity.ActiveRegionEntity
import app.storage.entity.RegionEntity

interface PillStoreDao {

    suspend fun getAll(): List<RegionEntity>

    /**
     * Nullable result: callers must handle no ActiveRegionEntity being stored.
     */
    suspend fun loadLatest(): ActiveRegionEntity?

    suspend fun reset()

    suspend fun clear()

    suspend fun removeAll(keys: List<String>)

    suspend fun removeKeys(ids: List<String>)

    /**
     * Takes an ActiveRegionEntity; the other inserts here take RegionEntity.
     */
    suspend fun insertItem(tag: ActiveRegionEntity)

    suspend fun insertAll(regions: List<RegionEntity>)

    suspend fun insert(region: RegionEntity)

    suspend fun update(regionEntity: RegionEntity)
}
