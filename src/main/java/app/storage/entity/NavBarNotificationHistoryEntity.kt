/*
 * Room table keeping one lastClickedVersion per id, which stays mutable.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NavBarNotificationHistory")
data class NavBarNotificationHistoryEntity(
    @PrimaryKey
    val id: String,
    var lastClickedVersion: Int,
)
