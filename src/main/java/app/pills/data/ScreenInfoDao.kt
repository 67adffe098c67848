package app.pills.data

import androidx.room.Dao
import androidx.room.Query
import app.storage.entity.ScreenInfoPerDayEntity

/**
 * Implemented by the project's ScreenInfoDaoImpl, which AppDatabase hands out.
 */
@Dao
interface ScreenInfoDao {
    /**
     * findByKey suspends and returns a nullable result; increment is a plain, non-suspending call.
     */
    @Query("select * from screen_info_per_day where date = :key")
    suspend fun findByKey(key: String): ScreenInfoPerDayEntity?

    @Query("INSERT OR REPLACE INTO screen_info_per_day VALUES(:key,coalesce((SELECT amount FROM screen_info_per_day WHERE date = :key), 0) + 1)")
    fun increment(key: String)
}
