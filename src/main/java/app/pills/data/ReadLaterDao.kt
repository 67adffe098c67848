package app.pills.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.storage.entity.ReadLaterEntity

@Dao
interface ReadLaterDao {

    @Query("SELECT * FROM ReadLater")
    suspend fun getAll(): List<ReadLaterEntity>

    /**
     * Writes the given rows back by articleId (DataBasePrePopulation marks the migrated read
     * articles as read with it); ids with no row are skipped.
     */
    @Update
    suspend fun updateAll(items: List<ReadLaterEntity>)

    @Query("DELETE FROM ReadLater WHERE articleId = :id")
    suspend fun deleteById(id: String)

    /**
     * Nullable result: callers must handle no ReadLaterEntity matching the id.
     */
    @Query("SELECT * FROM ReadLater WHERE articleId = :id")
    suspend fun findById(id: String): ReadLaterEntity?

    @Delete
    suspend fun delete(item: ReadLaterEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(data: List<ReadLaterEntity>)

    @Update
    suspend fun update(item: ReadLaterEntity)
}
