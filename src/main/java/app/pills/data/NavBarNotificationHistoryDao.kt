package app.pills.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.entity.NavBarNotificationHistoryEntity

/**
 * Reads and appends NavBarNotificationHistoryEntity rows; it offers no update or delete. An insert
 * for an id already stored replaces that row, so each id keeps its last clicked version.
 */
@Dao
interface NavBarNotificationHistoryDao {

    @Query("SELECT * FROM NavBarNotificationHistory")
    suspend fun getAll(): List<NavBarNotificationHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(navNotificationHistory: NavBarNotificationHistoryEntity)

}
