package app.pills.data

import app.storage.entity.ReadLaterEntity

interface PillGroupDao {

    suspend fun getAll(): List<ReadLaterEntity>

    suspend fun deleteAll(items: List<ReadLaterEntity>)

    suspend fun deleteById(id: String)

    /**
     * Nullable result: callers must handle no ReadLaterEntity matching the id.
     */
    suspend fun findById(id: String): ReadLaterEntity?

    suspend fun delete(item: ReadLaterEntity)

    suspend fun insertAll(data: List<ReadLaterEntity>)

    suspend fun update(issue: ReadLaterEntity)
}
