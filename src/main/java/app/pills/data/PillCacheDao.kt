package app.pills.data

import app.storage.entity.TagPushEntity
import kotlinx.coroutines.flow.Flow

interface PillCacheDao {

    suspend fun findByUri(uri: String): TagPushEntity?

    fun observeByKey(key: String): Flow<TagPushEntity>

    /**
     * Takes a String value, not a TagPushEntity, whatever the parameter name suggests.
     */
    suspend fun delete(entity: String)

    suspend fun insertAll(entities: List<TagPushEntity>)

    suspend fun update(entity: TagPushEntity)

}
