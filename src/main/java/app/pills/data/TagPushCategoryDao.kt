package app.pills.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.entity.TagPushEntity
import kotlinx.coroutines.flow.Flow

/**
 * Implemented by the project's TagPushCategoryDaoImpl, which AppDatabase hands out.
 */
@Dao
interface TagPushCategoryDao {

    @Query("select * from tag_push_categories where urn = :uri")
    suspend fun findByUri(uri: String): TagPushEntity?

    /**
     * Emits null while no row has the urn.
     */
    @Query("select * from tag_push_categories where urn = :key")
    fun observeByKey(key: String): Flow<TagPushEntity?>

    /**
     * Takes a String value, not a TagPushEntity.
     */
    @Query("delete from tag_push_categories where urn = :urn")
    suspend fun delete(urn: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<TagPushEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: TagPushEntity)

}
