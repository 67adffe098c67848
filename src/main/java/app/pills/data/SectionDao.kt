package app.pills.data

import app.storage.entity.PillClicksEntity

/**
 * Read-only: the only operation returns every PillClicksEntity in one list.
 */
interface SectionDao {
    suspend fun getAll(): List<PillClicksEntity>
}
