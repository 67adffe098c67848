/*
 * Room DAO that loads every PillClicks row at once; it offers no writes.
 */
package app.pills.data

import androidx.room.Dao
import androidx.room.Query
import app.storage.entity.PillClicksEntity

@Dao
interface PillClicksDao {
    @Query("SELECT * FROM PillClicks")
    suspend fun getAll(): List<PillClicksEntity>
}
