package app.pills.data

import app.storage.entity.NavBarNotificationHistoryEntity

/**
 * Reads and appends NavBarNotificationHistoryEntity rows; it offers no update or delete.
 */
interface PillDao {

    suspend fun getAll(): List<NavBarNotificationHistoryEntity>

    suspend fun insert(navNotificationHistory: NavBarNotificationHistoryEntity)

}
